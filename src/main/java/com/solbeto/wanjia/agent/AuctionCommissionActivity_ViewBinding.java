/*
 * Binds AuctionCommissionActivity's zrcListView field to the zrcList view when the activity is set
 * up, and clears it again on unbind.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;
import com.solbeto.wanjia.cusor.ZrcListView;

public class AuctionCommissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuctionCommissionActivity target;

  @UiThread
  public AuctionCommissionActivity_ViewBinding(AuctionCommissionActivity target) {
    // With no root given, searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionCommissionActivity_ViewBinding(AuctionCommissionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no zrcList view exists or it is not a ZrcListView, so a wrong layout fails here
    // and not later.
    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'zrcListView'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    AuctionCommissionActivity target = this.target;
    // target is cleared before the field, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcListView = null;

    super.unbind();
  }
}
