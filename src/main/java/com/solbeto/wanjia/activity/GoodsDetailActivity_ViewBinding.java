/*
 * Binds GoodsDetailActivity's views with ButterKnife. The constructor looks up ten views in source
 * and stores them in the activity's fields, then wires three buttons to onBuyClick. unbind
 * reverses this before delegating to BaseActivity_ViewBinding. The one-argument constructor uses
 * the window's decor view as source, so the activity's content view must already be set. Binding
 * and unbinding run on the UI thread, and unbind may run only once.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.customview.Mylistview;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Each button view is kept here so unbind can remove its click listener, since the activity has
   * no field for these buttons.
   */
  private View viewBtnBuy;

  private View viewBtnIntegralExchange;

  private View viewBtnShoppingcardExchange;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view has another type, so a layout change breaks binding at once instead of leaving a
    // null field.
    target.picBnner = Utils.findRequiredViewAsType(source, R.id.goodDetailBanner, "field 'picBnner'", Banner.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.tv_detailGoodPrice, "field 'goodPrice'", TextView.class);
    target.tv_detailGoodJF = Utils.findRequiredViewAsType(source, R.id.tv_detailGoodJF, "field 'tv_detailGoodJF'", TextView.class);
    target.goodCount = Utils.findRequiredViewAsType(source, R.id.tv_detailGoodCount, "field 'goodCount'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_detailGoodsName, "field 'goodsName'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_branchname = Utils.findRequiredViewAsType(source, R.id.tv_branchname, "field 'tv_branchname'", TextView.class);
    target.tv_factoryName = Utils.findRequiredViewAsType(source, R.id.tv_factoryName, "field 'tv_factoryName'", TextView.class);
    target.mylistview = Utils.findRequiredViewAsType(source, R.id.mylistview, "field 'mylistview'", Mylistview.class);
    target.myLinearLayout = Utils.findRequiredViewAsType(source, R.id.myLinearLayout, "field 'myLinearLayout'", LinearLayout.class);
    // All three buttons call the same onBuyClick with the clicked view, so the activity must tell
    // them apart by the view's id; DebouncingOnClickListener debounces rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyClick'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_integral_exchange, "method 'onBuyClick'");
    viewBtnIntegralExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoppingcard_exchange, "method 'onBuyClick'");
    viewBtnShoppingcardExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picBnner = null;
    target.goodPrice = null;
    target.tv_detailGoodJF = null;
    target.goodCount = null;
    target.goodsName = null;
    target.tv_des = null;
    target.tv_branchname = null;
    target.tv_factoryName = null;
    target.mylistview = null;
    target.myLinearLayout = null;

    // Listeners are cleared after the fields are nulled, so no further clicks reach onBuyClick
    // once the activity is unbound.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnIntegralExchange.setOnClickListener(null);
    viewBtnIntegralExchange = null;
    viewBtnShoppingcardExchange.setOnClickListener(null);
    viewBtnShoppingcardExchange = null;

    super.unbind();
  }
}
