/*
 * Connects the cash purchase screen's layout to fields of BuyGoodsCashActivity and sends clicks on
 * the address prompt, the address panel and the confirm button to its onBuyClick method. The
 * constructor looks up each view by id and casts it to the field's type. It also keeps the three
 * clickable views in its own fields so that unbind can detach their listeners later. unbind is
 * meant to run once after binding: it nulls the activity's view fields and the listeners, then
 * hands over to the parent binding, and a second call throws.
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
import com.solbeto.wanjia.customview.AmountView;

public class BuyGoodsCashActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private BuyGoodsCashActivity target;

  private View viewSelectAddress;

  private View viewAddress;

  private View viewBuyDetermine;

  @UiThread
  public BuyGoodsCashActivity_ViewBinding(BuyGoodsCashActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoodsCashActivity_ViewBinding(final BuyGoodsCashActivity target, View source) {
    // The parent binding gets the same target and source before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string if the id is absent,
    // so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.tv_selectAddress, "field 'tv_selectAddress' and method 'onBuyClick'");
    target.tv_selectAddress = Utils.castView(view, R.id.tv_selectAddress, "field 'tv_selectAddress'", TextView.class);
    viewSelectAddress = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onBuyClick once.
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
    // Views without click handling are looked up and cast in one call, so no reference to them is
    // kept in this class.
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiverPhone, "field 'tv_receiverPhone'", TextView.class);
    target.tv_addressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'tv_addressDetail'", TextView.class);
    target.iv_IconBuy = Utils.findRequiredViewAsType(source, R.id.iv_IconBuy, "field 'iv_IconBuy'", ImageView.class);
    target.tv_nameBuy = Utils.findRequiredViewAsType(source, R.id.tv_nameBuy, "field 'tv_nameBuy'", TextView.class);
    target.tv_priceBuy = Utils.findRequiredViewAsType(source, R.id.tv_priceBuy, "field 'tv_priceBuy'", TextView.class);
    target.tv_numberBuy = Utils.findRequiredViewAsType(source, R.id.tv_numberBuy, "field 'tv_numberBuy'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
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
    BuyGoodsCashActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of clearing an already released
    // activity.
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
    target.amountView = null;
    target.bt_buyDetermine = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the activity and would otherwise stay attached to the views.
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBuyDetermine.setOnClickListener(null);
    viewBuyDetermine = null;

    // The parent unbinds last, after this screen's own fields are cleared.
    super.unbind();
  }
}
