/*
 * Extends the title-bar binding to the six detail views of BillSingleActivity. The base
 * constructor binds and wires the title bar first, then this class binds the detail views without
 * listeners. unbind clears these fields and then hands over to the base, which clears the title
 * bar and removes its click listeners.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class BillSingleActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Typed reference kept apart from the base class's own; each class nulls its reference in its
   * own unbind.
   */
  private BillSingleActivity target;

  @UiThread
  public BillSingleActivity_ViewBinding(BillSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillSingleActivity_ViewBinding(BillSingleActivity target, View source) {
    // The base runs first, so a missing title-bar view throws before any detail view is looked up.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType finds and casts in one step and throws if the id is missing or has
    // the wrong type.
    target.tvSingleBillTime = Utils.findRequiredViewAsType(source, R.id.tv_single_bill_time, "field 'tvSingleBillTime'", TextView.class);
    target.tvSingleBillStoreName = Utils.findRequiredViewAsType(source, R.id.tv_single_bill_store_name, "field 'tvSingleBillStoreName'", TextView.class);
    target.tvSingleBillOrderId = Utils.findRequiredViewAsType(source, R.id.tv_single_bill_order_id, "field 'tvSingleBillOrderId'", TextView.class);
    target.lySingleBillFoodList = Utils.findRequiredViewAsType(source, R.id.ly_single_bill_food_list, "field 'lySingleBillFoodList'", LinearLayout.class);
    target.tvSingleBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_single_bill_money, "field 'tvSingleBillMoney'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    BillSingleActivity target = this.target;
    // A repeated call throws here, before super.unbind, so the base state is left as it was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSingleBillTime = null;
    target.tvSingleBillStoreName = null;
    target.tvSingleBillOrderId = null;
    target.lySingleBillFoodList = null;
    target.tvSingleBillMoney = null;
    target.tv_price = null;

    // Runs last, clearing the title-bar fields and detaching their click listeners.
    super.unbind();
  }
}
