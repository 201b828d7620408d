/*
 * Binds ShoppingCardActivity's card list view after the base bindings and releases it on unbind,
 * which may run only once.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class ShoppingCardActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ShoppingCardActivity target;

    @UiThread
    public ShoppingCardActivity_ViewBinding(ShoppingCardActivity target) {
        // Binds against the decor view, so the list is searched for in the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCardActivity_ViewBinding(ShoppingCardActivity target, View source) {
        super(target, source);
        this.target = target;
        // Required: binding throws if the layout has no qpcardzrcList view.
        target.lv_CardList = Utils.findRequiredViewAsType(source, R.id.qpcardzrcList, "field 'lv_CardList'", ZrcListView.class);

    }

    @Override
    public void unbind() {
        ShoppingCardActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_CardList = null;
        super.unbind();
    }
}
