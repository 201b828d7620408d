/*
 * Finds the ZrcListView with id zrcList in the inflated source and stores it in lv_orderList, and
 * clears it in unbind. The lookup throws if the id is missing or holds another type, and a second
 * unbind throws because target is already null.
 */
package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class ShopMallOrderFragment_ViewBinding implements Unbinder {
  private ShopMallOrderFragment target;

  @UiThread
  public ShopMallOrderFragment_ViewBinding(ShopMallOrderFragment target, View source) {
    this.target = target;

    target.lv_orderList = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'lv_orderList'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_orderList = null;
  }
}
