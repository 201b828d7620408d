/*
 * Binds the radio group of the order list activity and wires the back view's click to onBackClick.
 * unbind clears the field, detaches that listener and then calls the parent unbind. The
 * one-argument constructor uses the window decor view as the root.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class OrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null after unbind, so a second unbind can be detected.
     */
    private OrderListActivity target;

    private View viewIvBack;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if rg_orderList is absent or is not a RadioGroup.
        target.rg_orderList = Utils.findRequiredViewAsType(source, R.id.rg_orderList, "field 'rg_orderList'", RadioGroup.class);
        View view;
        // iv_back gets a click listener but no field, so viewIvBack keeps it for unbind to
        // detach.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }
    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A repeat unbind throws before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg_orderList = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        super.unbind();
    }
}
