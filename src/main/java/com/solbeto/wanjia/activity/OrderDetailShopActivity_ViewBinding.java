/*
 * Binds eight text views of the shop order detail activity from a root view and clears them in
 * unbind. No click listeners are set, so the binding holds only field references. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class OrderDetailShopActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which makes a second unbind detectable.
     */
    private OrderDetailShopActivity target;

    @UiThread
    public OrderDetailShopActivity_ViewBinding(OrderDetailShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailShopActivity_ViewBinding(OrderDetailShopActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is absent or the view is not a TextView, and the quoted
        // field name appears in that error.
        target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
        target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
        target.tv_orderStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_orderStorePhone, "field 'tv_orderStorePhone'", TextView.class);
        target.tv_recevierName = Utils.findRequiredViewAsType(source, R.id.tv_recevierName, "field 'tv_recevierName'", TextView.class);
        target.tv_orderGoodName = Utils.findRequiredViewAsType(source, R.id.tv_orderGoodName, "field 'tv_orderGoodName'", TextView.class);
        target.tv_orderGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_orderGoodCount, "field 'tv_orderGoodCount'", TextView.class);
        target.tv_orderAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderAddress, "field 'tv_orderAddress'", TextView.class);
        target.tv_orderMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderMoney, "field 'tv_orderMoney'", TextView.class);
    }


    @Override
    public void unbind() {
        OrderDetailShopActivity target = this.target;
        // Only one unbind is allowed, and a repeat throws before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ordertime = null;
        target.tv_orderId = null;
        target.tv_orderStorePhone = null;
        target.tv_recevierName = null;
        target.tv_orderGoodName = null;
        target.tv_orderGoodCount = null;
        target.tv_orderAddress = null;
        target.tv_orderMoney = null;

        // The parent unbind runs after this class's own fields are nulled.
        super.unbind();
    }
}
