/*
 * Binds the AuctionHouseActivity views from the layout into its fields, and routes clicks on
 * tv_goodsName and btn_addMoney to target.onClick through debouncing listeners. The two clicked
 * views are kept so that unbind can detach their listeners after nulling each bound field. unbind
 * then hands over to the base binding, and a second unbind throws.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.solbeto.wanjia.R;

public class AuctionHouseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuctionHouseActivity target;

  /**
   * Kept only so that unbind can remove the click listeners, which hold target.
   */
  private View goodsNameClickView;
  private View addMoneyClickView;

  @UiThread
  public AuctionHouseActivity_ViewBinding(AuctionHouseActivity target) {
    // Searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionHouseActivity_ViewBinding(final AuctionHouseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_growPrice = Utils.findRequiredViewAsType(source, R.id.tv_growPrice, "field 'tv_growPrice'", TextView.class);
    target.tv_growRate = Utils.findRequiredViewAsType(source, R.id.tv_growRate, "field 'tv_growRate'", TextView.class);
    target.tv_Countdown = Utils.findRequiredViewAsType(source, R.id.tv_Countdown, "field 'tv_Countdown'", TextView.class);
    // Finds the view once and uses it both as the typed field and as the click source; a missing
    // view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_goodsName, "field 'tv_goodsName' and method 'onClick'");
    target.tv_goodsName = Utils.castView(view, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    goodsNameClickView = view;
    // Debounced, so repeated taps in quick succession call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_nowPrice = Utils.findRequiredViewAsType(source, R.id.tv_nowPrice, "field 'tv_nowPrice'", TextView.class);
    target.tv_startPrice = Utils.findRequiredViewAsType(source, R.id.tv_startPrice, "field 'tv_startPrice'", TextView.class);
    target.tv_peopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_peopleNumber, "field 'tv_peopleNumber'", TextView.class);
    target.lv_auction = Utils.findRequiredViewAsType(source, R.id.lv_auction, "field 'lv_auction'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_addMoney, "field 'btn_addMoney' and method 'onClick'");
    target.btn_addMoney = Utils.castView(view, R.id.btn_addMoney, "field 'btn_addMoney'", Button.class);
    addMoneyClickView = view;
    // Same pattern for the raise button, whose click starts a price fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    AuctionHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.tv_growPrice = null;
    target.tv_growRate = null;
    target.tv_Countdown = null;
    target.tv_goodsName = null;
    target.tv_nowPrice = null;
    target.tv_startPrice = null;
    target.tv_peopleNumber = null;
    target.lv_auction = null;
    target.btn_addMoney = null;
    target.mLineChart = null;

    // The listeners are removed after the fields, so the views no longer refer to the activity
    // through them.
    goodsNameClickView.setOnClickListener(null);
    goodsNameClickView = null;
    addMoneyClickView.setOnClickListener(null);
    addMoneyClickView = null;

    // The base bindings are released last.
    super.unbind();
  }
}
