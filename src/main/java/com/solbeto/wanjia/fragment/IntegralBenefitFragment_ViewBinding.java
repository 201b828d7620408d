/*
 * Connects IntegralBenefitFragment's title and grid fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class IntegralBenefitFragment_ViewBinding implements Unbinder {
  private IntegralBenefitFragment target;

  @UiThread
  public IntegralBenefitFragment_ViewBinding(IntegralBenefitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change breaks binding at once rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_title_text, "field 'tv_title'", TextView.class);
    target.gv_integral_benefit = Utils.findRequiredViewAsType(source, R.id.gv_integral_benefit, "field 'gv_integral_benefit'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralBenefitFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.gv_integral_benefit = null;
  }
}
