/*
 * Connects the five view fields of ShopMallFragment to views found by id in the inflated source,
 * and clears them again in unbind; no listeners are attached. Every lookup is required and typed,
 * so a missing id or a view of another class throws in the constructor. unbind nulls target before
 * the fields, so a second call throws. Fragment code that runs afterwards, such as a late network
 * reply, sees null views.
 */
package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeto.wanjia.R;
import com.youth.banner.Banner;

public class ShopMallFragment_ViewBinding implements Unbinder {
  private ShopMallFragment target;

  @UiThread
  public ShopMallFragment_ViewBinding(ShopMallFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_title_text, "field 'tv_title'", TextView.class);
    target.shopMallBanner = Utils.findRequiredViewAsType(source, R.id.shopMallBanner, "field 'shopMallBanner'", Banner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.shopMallBanner = null;
    target.recyclerview = null;
    target.tablayout = null;
    target.nestedScrollView = null;
  }
}
