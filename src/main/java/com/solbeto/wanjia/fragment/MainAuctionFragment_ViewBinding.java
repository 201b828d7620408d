/*
 * Connects MainAuctionFragment's title, tab bar and grid fields to the views with matching ids in
 * the inflated layout, and nulls them on unbind.
 */
package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class MainAuctionFragment_ViewBinding implements Unbinder {
  private MainAuctionFragment target;

  @UiThread
  public MainAuctionFragment_ViewBinding(MainAuctionFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_title_text, "field 'tv_title'", TextView.class);
    // Each lookup throws if its id is absent or the view has another type, so a layout without the
    // tab bar fails during binding.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.gv_integral_benefit = Utils.findRequiredViewAsType(source, R.id.gv_integral_benefit, "field 'gv_integral_benefit'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAuctionFragment target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tablayout = null;
    target.gv_integral_benefit = null;
  }
}
