/*
 * Connects the views of an order row to the fields of ShopMallOrderListAdapter.ViewHolder and
 * later releases them. The constructor looks each field up by id in the given root view. unbind
 * nulls all five fields and the target, after which a second unbind throws IllegalStateException.
 */
package com.solbeto.wanjia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class ShopMallOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopMallOrderListAdapter.ViewHolder target;

  @UiThread
  public ShopMallOrderListAdapter$ViewHolder_ViewBinding(ShopMallOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_order_number, "field 'tvOrderOrderNumber'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.iv_roomIcon = Utils.findRequiredViewAsType(source, R.id.iv_roomIcon, "field 'iv_roomIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.tvOrderOrderNumber = null;
    target.tvOrderMoney = null;
    target.tvOrderTime = null;
    target.iv_roomIcon = null;
  }
}
