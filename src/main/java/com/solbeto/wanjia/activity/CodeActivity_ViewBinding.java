/*
 * Wires a CodeActivity's views to its fields and click handlers, and undoes that wiring on unbind.
 * The constructor looks up each view under the given root, stores the get-code button and the code
 * field on the activity, and sends clicks on the get-code and login buttons to onGetCode and
 * onLoginBtn. unbind reverses every step, then lets the base binding clear its own views.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class CodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CodeActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View getCodeView;
  private View loginBtnView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.getcode_btn, "field 'btn_getCode' and method 'onGetCode'");
    target.btn_getCode = Utils.castView(view, R.id.getcode_btn, "field 'btn_getCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGetCode();
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_doLogin, "method 'onLoginBtn'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_getCode = null;
    target.et_Code = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    super.unbind();
  }
}
