/*
 * Connects the AuctionOrderListAdapter.ViewHolder fields to the views of a row. The constructor
 * looks up each view by id in the source view, requires it to exist and casts it to the field's
 * type. unbind later clears all six fields. The binding holds its target until unbind, which may
 * run only once.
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

public class AuctionOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionOrderListAdapter.ViewHolder target;

  @UiThread
  public AuctionOrderListAdapter$ViewHolder_ViewBinding(AuctionOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error when a required view cannot be found or cast.
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_order_number, "field 'tvOrderOrderNumber'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.bt_stadus = Utils.findRequiredViewAsType(source, R.id.bt_stadus, "field 'bt_stadus'", TextView.class);
    target.iv_roomIcon = Utils.findRequiredViewAsType(source, R.id.iv_roomIcon, "field 'iv_roomIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOrderListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.tvOrderOrderNumber = null;
    target.tvOrderMoney = null;
    target.tvOrderTime = null;
    target.bt_stadus = null;
    target.iv_roomIcon = null;
  }
}
