/*
 * Binds the views of a PersonCenterFragment's layout to its fields, routes clicks on fourteen
 * views to the fragment's onViewClick, and undoes all of it in unbind. The constructor looks up
 * each view by id in source. It stores typed references on the target for seven of them. It keeps
 * every clicked view in a private field of its own so that unbind can detach the listener later.
 * The constructor runs first, and unbind can run only once: a second call throws because target is
 * already null.
 */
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

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  private PersonCenterFragment target;

  /**
   * Each view field here holds a view that got a click listener, kept so unbind can remove that
   * listener; for the click-only views this class holds the only reference.
   */
  private View viewIcon;

  private View viewDjq;

  private View viewProxy;

  private View viewUserAgent;

  private View viewBillList;

  private View viewOrderList;

  private View viewShopCard;

  private View viewRecharge;

  private View viewMyShopping;

  private View viewCash;

  private View viewAddressList;

  private View viewShare;

  private View viewEit;

  private View viewSpecial;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. Every lookup is
   * required: a missing id or a view of another type makes ButterKnife's Utils throw, with the
   * quoted description in the message. So a layout edit that drops one of these ids fails here
   * rather than later through a null field.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    target.tv_bt = Utils.findRequiredViewAsType(source, R.id.activity_title_text, "field 'tv_bt'", TextView.class);
    // The icon is both a field and a click target, so it is found once as a plain View, then cast
    // to CircleView for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_Icon, "field 'iv_personIcon' and method 'onViewClick'");
    target.iv_personIcon = Utils.castView(view, R.id.iv_Icon, "field 'iv_personIcon'", CircleView.class);
    viewIcon = view;
    // DebouncingOnClickListener ignores a click that follows another before the first has been
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the one onViewClick, which has to tell the views apart by
        // the id of v.
        target.onViewClick(v);
      }
    });
    target.tv_personName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_personName'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_djq, "field 'tv_djq' and method 'onViewClick'");
    target.tv_djq = Utils.castView(view, R.id.tv_djq, "field 'tv_djq'", TextView.class);
    viewDjq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_proxy, "field 'ml_proxy' and method 'onViewClick'");
    target.ml_proxy = Utils.castView(view, R.id.ml_proxy, "field 'ml_proxy'", MyLinearlayout.class);
    viewProxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_userAgent, "field 'ml_userAgent' and method 'onViewClick'");
    target.ml_userAgent = Utils.castView(view, R.id.ml_userAgent, "field 'ml_userAgent'", MyLinearlayout.class);
    viewUserAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on the views are click-only: the target has no field for them, so only the
    // listener is attached and the view is kept here.
    view = Utils.findRequiredView(source, R.id.ml_billList, "method 'onViewClick'");
    viewBillList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_orderList, "method 'onViewClick'");
    viewOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_shopCard, "method 'onViewClick'");
    viewShopCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_recharge, "method 'onViewClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_myShopping, "method 'onViewClick'");
    viewMyShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_cash, "method 'onViewClick'");
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_addressList, "method 'onViewClick'");
    viewAddressList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_share, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_eit, "method 'onViewClick'");
    viewEit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_special, "method 'onViewClick'");
    viewSpecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a repeated call throws instead of touching
   * the views a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree; fragment code that runs
    // after this sees null.
    target.tv_bt = null;
    target.iv_personIcon = null;
    target.tv_personName = null;
    target.tv_balance = null;
    target.tv_djq = null;
    target.ml_proxy = null;
    target.ml_userAgent = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which hold the fragment, are no longer reachable from the views.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewDjq.setOnClickListener(null);
    viewDjq = null;
    viewProxy.setOnClickListener(null);
    viewProxy = null;
    viewUserAgent.setOnClickListener(null);
    viewUserAgent = null;
    viewBillList.setOnClickListener(null);
    viewBillList = null;
    viewOrderList.setOnClickListener(null);
    viewOrderList = null;
    viewShopCard.setOnClickListener(null);
    viewShopCard = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewMyShopping.setOnClickListener(null);
    viewMyShopping = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewAddressList.setOnClickListener(null);
    viewAddressList = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewEit.setOnClickListener(null);
    viewEit = null;
    viewSpecial.setOnClickListener(null);
    viewSpecial = null;
  }
}
