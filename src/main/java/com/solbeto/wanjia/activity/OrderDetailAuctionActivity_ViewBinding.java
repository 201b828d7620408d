/*
 * Binds seven text views and two buttons of the auction order detail activity from a root view,
 * and sends clicks on both buttons to the activity's onBtnClick. The one-argument constructor uses
 * the activity window's decor view as that root. unbind reverses the work: it nulls the activity's
 * fields, detaches both click listeners and then hands over to the parent binding. It can run only
 * once per binding.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class OrderDetailAuctionActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind, which sets it to null so that a second unbind can be
     * detected.
     */
    private OrderDetailAuctionActivity target;

    /**
     * The raw button views are kept apart from the activity's fields so that unbind can still
     * reach them to remove their listeners.
     */
    private View viewBtExchangeToCard;
    private View viewBtTakeTheGoods;

    @UiThread
    public OrderDetailAuctionActivity_ViewBinding(OrderDetailAuctionActivity target) {
        // The decor view is the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailAuctionActivity_ViewBinding(final OrderDetailAuctionActivity target, View source) {
        // The parent binding runs first, with the same activity and root, before this class fills
        // its own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView, and the quoted string names the field in that error.
        target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
        target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
        target.tv_orderGoodName = Utils.findRequiredViewAsType(source, R.id.tv_orderGoodName, "field 'tv_orderGoodName'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.tv_receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiverPhone, "field 'tv_receiverPhone'", TextView.class);
        target.tv_orderMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderMoney, "field 'tv_orderMoney'", TextView.class);
        target.tv_orderAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderAddress, "field 'tv_orderAddress'", TextView.class);
        View view;
        // A single lookup serves both the button field and its click listener, so the same view
        // object is cast, stored and wired.
        view = Utils.findRequiredView(source, R.id.bt_takeTheGoods, "field 'bt_takeTheGoods' and method 'onBtnClick'");
        target.bt_takeTheGoods = Utils.castView(view, R.id.bt_takeTheGoods, "field 'bt_takeTheGoods'", Button.class);
        viewBtTakeTheGoods = view;
        // Both buttons call the same onBtnClick, so the activity must tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_exchangeToCard, "field 'bt_exchangeToCard' and method 'onBtnClick'");
        target.bt_exchangeToCard = Utils.castView(view, R.id.bt_exchangeToCard, "field 'bt_exchangeToCard'", Button.class);
        viewBtExchangeToCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        OrderDetailAuctionActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_ordertime = null;
        target.tv_orderId = null;
        target.tv_orderGoodName = null;
        target.tv_receiverName = null;
        target.tv_receiverPhone = null;
        target.tv_orderMoney = null;
        target.tv_orderAddress = null;
        target.bt_takeTheGoods = null;
        target.bt_exchangeToCard = null;

        // Removing the listeners drops the anonymous classes' hold on the activity captured as
        // target.
        viewBtTakeTheGoods.setOnClickListener(null);
        viewBtTakeTheGoods = null;
        viewBtExchangeToCard.setOnClickListener(null);
        viewBtExchangeToCard = null;

        // The parent unbind runs last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
