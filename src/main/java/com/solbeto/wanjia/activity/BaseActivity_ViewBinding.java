/*
 * Binds a BaseActivity's three title-bar views to its fields and wires their clicks, then undoes
 * both in unbind. The constructor looks each view up under the given root, stores it in the
 * activity's field, and keeps its own reference so unbind can later detach the listener. Both
 * right-hand views, the image and the text, call onClickRight, while back calls onBack. unbind may
 * run once; a second call throws.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BaseActivity target;

  /**
   * Private copies of the bound views, so unbind can still remove listeners after the activity's
   * fields are cleared.
   */
  private View ivTitleRightView;
  private View backView;
  private View tvTitleRightView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_titleRight, "field 'iv_titleRight' and method 'onClickRight'");
    target.iv_titleRight = Utils.castView(view, R.id.iv_titleRight, "field 'iv_titleRight'", ImageView.class);
    ivTitleRightView = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    // Shares onClickRight with iv_titleRight, so either right-hand control triggers the same
    // action.
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight' and method 'onClickRight'");
    target.tv_titleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_titleRight = null;
    target.back = null;
    target.tv_titleRight = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
