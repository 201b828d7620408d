/*
 * Connects the voucher purchase screen's layout to fields of BuyGoodsIntegralActivity. This covers
 * the address views, product details, quantity picker, voucher balance, voucher input and the
 * confirm button. Clicks on the address prompt, the address panel and confirm all go to the
 * activity's onBuyClick, which tells them apart by view id. The three clickable views are kept
 * here so that unbind can remove their listeners. unbind clears every bound field on the activity
 * and then defers to the parent binding. It works only once, because target is nulled on the first
 * call.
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

public class BuyGoodsIntegralActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private BuyGoodsIntegralActivity target;

  private View viewSelectAddress;

  private View viewAddress;

  private View viewBuyDetermine;

  @UiThread
  public BuyGoodsIntegralActivity_ViewBinding(BuyGoodsIntegralActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoodsIntegralActivity_ViewBinding(final BuyGoodsIntegralActivity target, View source) {
    // The parent binding is given the same target and source before this screen's views are bound.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the given description if the layout lacks the id, so layout
    // and fields must match.
    view = Utils.findRequiredView(source, R.id.tv_selectAddress, "field 'tv_selectAddress' and method 'onBuyClick'");
    target.tv_selectAddress = Utils.castView(view, R.id.tv_selectAddress, "field 'tv_selectAddress'", TextView.class);
    viewSelectAddress = view;
    // The debouncing listener drops a click that arrives too soon after another; this backs up the
    // confirm button's own disabling in onBuyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address, "field 'view_address' and method 'onBuyClick'");
    target.view_address = Utils.castView(view, R.id.view_address, "field 'view_address'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiverPhone, "field 'tv_receiverPhone'", TextView.class);
    target.tv_addressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'tv_addressDetail'", TextView.class);
    target.iv_IconBuy = Utils.findRequiredViewAsType(source, R.id.iv_IconBuy, "field 'iv_IconBuy'", ImageView.class);
    target.tv_nameBuy = Utils.findRequiredViewAsType(source, R.id.tv_nameBuy, "field 'tv_nameBuy'", TextView.class);
    target.tv_priceBuy = Utils.findRequiredViewAsType(source, R.id.tv_priceBuy, "field 'tv_priceBuy'", TextView.class);
    target.tv_numberBuy = Utils.findRequiredViewAsType(source, R.id.tv_numberBuy, "field 'tv_numberBuy'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    // The balance label, voucher input and cap label are bound as plain typed views because they
    // have no click handler here.
    target.tv_myPoint = Utils.findRequiredViewAsType(source, R.id.tv_myPoint, "field 'tv_myPoint'", TextView.class);
    target.et_integral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'et_integral'", EditText.class);
    target.tv_canUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_canUseIntegral, "field 'tv_canUseIntegral'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
    view = Utils.findRequiredView(source, R.id.bt_buyDetermine, "field 'bt_buyDetermine' and method 'onBuyClick'");
    target.bt_buyDetermine = Utils.castView(view, R.id.bt_buyDetermine, "field 'bt_buyDetermine'", Button.class);
    viewBuyDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGoodsIntegralActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds the views once unbound.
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
    target.et_integral = null;
    target.tv_canUseIntegral = null;
    target.amountView = null;
    target.bt_buyDetermine = null;

    // Listeners are detached so the views stop referencing the anonymous classes, which hold the
    // activity.
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBuyDetermine.setOnClickListener(null);
    viewBuyDetermine = null;

    // The parent binding releases its own bindings after this screen's are cleared.
    super.unbind();
  }
}
