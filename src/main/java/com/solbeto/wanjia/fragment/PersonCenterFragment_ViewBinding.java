package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.customview.CircleView;
import com.solbeto.wanjia.customview.MyLinearlayout;

/**
 * Connects PersonCenterFragment's views and click handlers to a view tree. Every click goes to
 * target.onViewClick, which has to tell the clicked view apart by its id.
 */
public class PersonCenterFragment_ViewBinding implements Unbinder {
  private PersonCenterFragment target;

  /**
   * Each view field keeps a clicked view so unbind() can remove its listener from it.
   */
  private View view2131165317;

  private View view2131165313;

  private View view2131165318;

  private View view2131165314;

  private View view2131165275;

  private View view2131165273;

  private View view2131165270;

  private View view2131165276;

  private View view2131165274;

  private View view2131165269;

  private View view2131165271;

  private View view2131165272;

  private View view2131165315;

  private View view2131165316;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing from source, so a
   * layout lacking any of these ids fails here rather than on the first click.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    target.tv_bt = Utils.findRequiredViewAsType(source, R.id.activity_title_text, "field 'tv_bt'", TextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // what it was needed for.
    view = Utils.findRequiredView(source, R.id.iv_Icon, "field 'iv_personIcon' and method 'onViewClick'");
    target.iv_personIcon = Utils.castView(view, R.id.iv_Icon, "field 'iv_personIcon'", CircleView.class);
    view2131165317 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in the same main-thread pass, so
    // a fast double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_personName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_personName'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_djq, "field 'tv_djq' and method 'onViewClick'");
    target.tv_djq = Utils.castView(view, R.id.tv_djq, "field 'tv_djq'", TextView.class);
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_proxy, "field 'ml_proxy' and method 'onViewClick'");
    target.ml_proxy = Utils.castView(view, R.id.ml_proxy, "field 'ml_proxy'", MyLinearlayout.class);
    view2131165318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_userAgent, "field 'ml_userAgent' and method 'onViewClick'");
    target.ml_userAgent = Utils.castView(view, R.id.ml_userAgent, "field 'ml_userAgent'", MyLinearlayout.class);
    view2131165314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on the views only get a click listener. The fragment holds no field for them, so
    // unbind() only clears their listeners.
    view = Utils.findRequiredView(source, R.id.ml_billList, "method 'onViewClick'");
    view2131165275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_orderList, "method 'onViewClick'");
    view2131165273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_shopCard, "method 'onViewClick'");
    view2131165270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_recharge, "method 'onViewClick'");
    view2131165276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_myShopping, "method 'onViewClick'");
    view2131165274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_cash, "method 'onViewClick'");
    view2131165269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_addressList, "method 'onViewClick'");
    view2131165271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_share, "method 'onViewClick'");
    view2131165272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_eit, "method 'onViewClick'");
    view2131165315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_special, "method 'onViewClick'");
    view2131165316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException. this.target is nulled first, so the second
   * call is caught by the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view hierarchy after unbind.
    target.tv_bt = null;
    target.iv_personIcon = null;
    target.tv_personName = null;
    target.tv_balance = null;
    target.tv_djq = null;
    target.ml_proxy = null;
    target.ml_userAgent = null;

    // Each listener reaches the fragment through target, so it is removed before the view
    // reference is dropped.
    view2131165317.setOnClickListener(null);
    view2131165317 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165318.setOnClickListener(null);
    view2131165318 = null;
    view2131165314.setOnClickListener(null);
    view2131165314 = null;
    view2131165275.setOnClickListener(null);
    view2131165275 = null;
    view2131165273.setOnClickListener(null);
    view2131165273 = null;
    view2131165270.setOnClickListener(null);
    view2131165270 = null;
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165274.setOnClickListener(null);
    view2131165274 = null;
    view2131165269.setOnClickListener(null);
    view2131165269 = null;
    view2131165271.setOnClickListener(null);
    view2131165271 = null;
    view2131165272.setOnClickListener(null);
    view2131165272 = null;
    view2131165315.setOnClickListener(null);
    view2131165315 = null;
    view2131165316.setOnClickListener(null);
    view2131165316 = null;
  }
}
