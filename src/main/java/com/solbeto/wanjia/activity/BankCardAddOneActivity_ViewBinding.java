/*
 * Connects BankCardAddOneActivity's fields to views in its layout and sends clicks on bt_next to
 * onNext. unbind undoes each of these steps. The base constructor binds the title-bar views first,
 * so both levels are bound before the activity's initView runs.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class BankCardAddOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankCardAddOneActivity target;

  private View viewBtNext;

  @UiThread
  public BankCardAddOneActivity_ViewBinding(BankCardAddOneActivity target) {
    // Without an explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddOneActivity_ViewBinding(final BankCardAddOneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_bankcardNo = Utils.findRequiredViewAsType(source, R.id.et_bankcardNo, "field 'et_bankcardNo'", EditText.class);
    // The view is looked up once and kept in viewBtNext, so unbind can remove the click listener
    // from the same view.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onNext'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    viewBtNext = view;
    // The debouncing listener ignores further clicks until a re-enable that it posts to the main
    // thread has run, which limits repeated onNext calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAddOneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice. The
    // listener is removed before the base class releases its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_bankcardNo = null;
    target.bt_next = null;

    viewBtNext.setOnClickListener(null);
    viewBtNext = null;

    super.unbind();
  }
}
