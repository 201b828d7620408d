/*
 * Binds the ListView with id zrcList to lv_adressList after the base class has bound the title
 * bar, and unbind clears it. This screen has no click bindings, because its list listeners are set
 * in code.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class BankCardListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankCardListActivity target;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lv_adressList = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'lv_adressList'", ListView.class);
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_adressList = null;

    super.unbind();
  }
}
