/*
 * Connects BuyGoodsShopCardActivity to its layout with Butter Knife: each view is found by id and
 * stored in the matching field. Clicks on the two address views and the confirm button all go to
 * onBuyClick. unbind detaches those listeners and nulls every field.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.customview.AmountView;

public class BuyGoodsShopCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private BuyGoodsShopCardActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View viewSelectAddress;

  private View viewAddress;

  private View viewBuyDetermine;

  @UiThread
  public BuyGoodsShopCardActivity_ViewBinding(BuyGoodsShopCardActivity target) {
    // With no root given, the window's decor view is the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoodsShopCardActivity_ViewBinding(final BuyGoodsShopCardActivity target,
      View source) {
    // The base class binds its own views first, before the fields below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_selectAddress, "field 'tv_selectAddress' and method 'onBuyClick'");
    target.tv_selectAddress = Utils.castView(view, R.id.tv_selectAddress, "field 'tv_selectAddress'", TextView.class);
    viewSelectAddress = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one onBuyClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address, "field 'view_address' and method 'onBuyClick'");
    target.view_address = Utils.castView(view, R.id.view_address, "field 'view_address'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClick(clickedView);
      }
    });
    // Display-only views are bound straight to their type; no listener is attached.
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiverPhone, "field 'tv_receiverPhone'", TextView.class);
    target.tv_addressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'tv_addressDetail'", TextView.class);
    target.iv_IconBuy = Utils.findRequiredViewAsType(source, R.id.iv_IconBuy, "field 'iv_IconBuy'", ImageView.class);
    target.tv_nameBuy = Utils.findRequiredViewAsType(source, R.id.tv_nameBuy, "field 'tv_nameBuy'", TextView.class);
    target.tv_priceBuy = Utils.findRequiredViewAsType(source, R.id.tv_priceBuy, "field 'tv_priceBuy'", TextView.class);
    target.tv_numberBuy = Utils.findRequiredViewAsType(source, R.id.tv_numberBuy, "field 'tv_numberBuy'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.tv_myPoint = Utils.findRequiredViewAsType(source, R.id.tv_myPoint, "field 'tv_myPoint'", TextView.class);
    target.et_shopCardNumber = Utils.findRequiredViewAsType(source, R.id.et_shopCardNumber, "field 'et_shopCardNumber'", EditText.class);
    target.tv_canUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_canUseIntegral, "field 'tv_canUseIntegral'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
    view = Utils.findRequiredView(source, R.id.bt_buyDetermine, "field 'bt_buyDetermine' and method 'onBuyClick'");
    target.bt_buyDetermine = Utils.castView(view, R.id.bt_buyDetermine, "field 'bt_buyDetermine'", Button.class);
    viewBuyDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGoodsShopCardActivity target = this.target;
    // A second unbind throws instead of clearing bindings that are already gone.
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
    target.et_shopCardNumber = null;
    target.tv_canUseIntegral = null;
    target.amountView = null;
    target.bt_buyDetermine = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBuyDetermine.setOnClickListener(null);
    viewBuyDetermine = null;

    // Base bindings are released last, after this class's own state.
    super.unbind();
  }
}
