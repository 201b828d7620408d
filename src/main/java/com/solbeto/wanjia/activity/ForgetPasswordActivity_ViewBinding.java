/*
 * Connects ForgetPasswordActivity's three text fields and its get-code button to its fields. It
 * sends get-code clicks to onGetCode and reset clicks to onForgetPsBtn, and reverses all of it on
 * unbind. Each required view must exist under the root with the expected type, or construction
 * throws. Clicks go through a debouncing listener, so a second tap that arrives before the first
 * is handled is ignored.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View getCodeView;
  private View forgetBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editTextcode = Utils.findRequiredViewAsType(source, R.id.editTextcode, "field 'editTextcode'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    // The get-code button is looked up once and used both as a field and as a click source; the
    // description text names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.getcode_btn, "field 'btn_getCode' and method 'onGetCode'");
    target.btn_getCode = Utils.castView(view, R.id.getcode_btn, "field 'btn_getCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_doRegister, "method 'onForgetPsBtn'");
    forgetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgetPsBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextcode = null;
    target.editTextPhone = null;
    target.editTextPassword = null;
    target.btn_getCode = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;

    super.unbind();
  }
}
