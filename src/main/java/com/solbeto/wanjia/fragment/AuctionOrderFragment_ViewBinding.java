package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class AuctionOrderFragment_ViewBinding implements Unbinder {
  private AuctionOrderFragment target;

  @UiThread
  public AuctionOrderFragment_ViewBinding(AuctionOrderFragment target, View source) {
    this.target = target;

    // Assigns the required ZrcListView with id zrcList to the fragment, failing if it is absent or
    // of another type.
    target.lv_orderList = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'lv_orderList'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is nulled on the first call, calling unbind twice throws; afterwards
    // lv_orderList is null, which the fragment's callbacks check.
    AuctionOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_orderList = null;
  }
}
