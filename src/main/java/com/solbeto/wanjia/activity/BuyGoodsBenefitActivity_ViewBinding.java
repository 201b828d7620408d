/*
 * Connects the views of BuyGoodsBenefitActivity's layout to its fields and sends clicks on the
 * address hint, the address block and the buy button to onBuyClick. The constructor does every
 * lookup at once, and unbind clears each field and listener it set, so each binding is released
 * once. The parent BaseActivity_ViewBinding is bound first and unbound last.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class BuyGoodsBenefitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null here means the binding has already been released.
   */
  private BuyGoodsBenefitActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View buyDetermineView;

  private View addressView;

  private View selectAddressView;

  @UiThread
  public BuyGoodsBenefitActivity_ViewBinding(BuyGoodsBenefitActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoodsBenefitActivity_ViewBinding(final BuyGoodsBenefitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_selectAddress, "field 'tv_selectAddress' and method 'onBuyClick'");
    target.tv_selectAddress = Utils.castView(view, R.id.tv_selectAddress, "field 'tv_selectAddress'", TextView.class);
    selectAddressView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, then passes the
    // view to onBuyClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address, "field 'view_address' and method 'onBuyClick'");
    target.view_address = Utils.castView(view, R.id.view_address, "field 'view_address'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    // Views without click handling are found and cast to their type in one call.
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiverPhone, "field 'tv_receiverPhone'", TextView.class);
    target.tv_addressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'tv_addressDetail'", TextView.class);
    target.iv_IconBuy = Utils.findRequiredViewAsType(source, R.id.iv_IconBuy, "field 'iv_IconBuy'", ImageView.class);
    target.tv_nameBuy = Utils.findRequiredViewAsType(source, R.id.tv_nameBuy, "field 'tv_nameBuy'", TextView.class);
    target.tv_priceBuy = Utils.findRequiredViewAsType(source, R.id.tv_priceBuy, "field 'tv_priceBuy'", TextView.class);
    target.tv_numberBuy = Utils.findRequiredViewAsType(source, R.id.tv_numberBuy, "field 'tv_numberBuy'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.tv_myPoint = Utils.findRequiredViewAsType(source, R.id.tv_myPoint, "field 'tv_myPoint'", TextView.class);
    target.tv_canUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_canUseIntegral, "field 'tv_canUseIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buyDetermine, "field 'bt_buyDetermine' and method 'onBuyClick'");
    target.bt_buyDetermine = Utils.castView(view, R.id.bt_buyDetermine, "field 'bt_buyDetermine'", Button.class);
    buyDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGoodsBenefitActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selectAddress = null;
    target.view_address = null;
    target.tv_receiverName = null;
    target.tv_receiverPhone = null;
    target.tv_addressDetail = null;
    target.iv_IconBuy = null;
    target.tv_nameBuy = null;
    target.tv_priceBuy = null;
    target.tv_numberBuy = null;
    target.tv_totalAmt = null;
    target.tv_myPoint = null;
    target.tv_canUseIntegral = null;
    target.bt_buyDetermine = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    buyDetermineView.setOnClickListener(null);
    buyDetermineView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
