/*
 * Sets RecommendedAwardsActivity's zrcListView field to the ZrcListView with id zrcList under a
 * root view, after the base class bindings, and clears that field on unbind before the base class
 * releases its own bindings.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;
import com.solbeto.wanjia.cusor.ZrcListView;

public class RecommendedAwardsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecommendedAwardsActivity target;

  @UiThread
  public RecommendedAwardsActivity_ViewBinding(RecommendedAwardsActivity target) {
    // The one-argument form searches from the window's decor view, covering the entire activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedAwardsActivity_ViewBinding(RecommendedAwardsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'zrcListView'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    RecommendedAwardsActivity target = this.target;
    // The first unbind nulls target, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcListView = null;

    super.unbind();
  }
}
