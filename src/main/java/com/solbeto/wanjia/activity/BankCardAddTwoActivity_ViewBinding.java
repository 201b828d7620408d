/*
 * Connects the six fields of BankCardAddTwoActivity to views in its layout and routes bt_commit
 * clicks to onCommit, after the base class has bound the title bar. unbind clears the same fields
 * and the click listener, then hands over to the base class.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class BankCardAddTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankCardAddTwoActivity target;

  private View viewBtCommit;

  @UiThread
  public BankCardAddTwoActivity_ViewBinding(BankCardAddTwoActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddTwoActivity_ViewBinding(final BankCardAddTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error. A layout change therefore fails at bind time rather than
    // later in initView.
    target.spinner_addGoods = Utils.findRequiredViewAsType(source, R.id.spinner_addGoods, "field 'spinner_addGoods'", Spinner.class);
    target.et_zhihang = Utils.findRequiredViewAsType(source, R.id.et_zhihang, "field 'et_zhihang'", EditText.class);
    target.et_cashMoney = Utils.findRequiredViewAsType(source, R.id.et_cashMoney, "field 'et_cashMoney'", EditText.class);
    target.et_bankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'et_bankName'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onCommit'");
    target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", Button.class);
    viewBtCommit = view;
    // Further clicks are ignored until a re-enable posted to the main thread has run, which limits
    // repeated onCommit calls, and so repeated dialogs, from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAddTwoActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_addGoods = null;
    target.et_zhihang = null;
    target.et_cashMoney = null;
    target.et_bankName = null;
    target.checkBox = null;
    target.bt_commit = null;

    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;

    super.unbind();
  }
}
