/*
 * Binds SpecialRoomListActivity's list view after the base bindings and clears it on unbind, which
 * may run only once.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class SpecialRoomListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; that null is what the guard against a second unbind checks.
     */
    private SpecialRoomListActivity target;

    @UiThread
    public SpecialRoomListActivity_ViewBinding(SpecialRoomListActivity target) {
        // Uses the decor view as root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialRoomListActivity_ViewBinding(SpecialRoomListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Required: binding throws if the layout lacks a zrcList view.
        target.listView = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'listView'", ZrcListView.class);
    }

    @Override
    public void unbind() {
        SpecialRoomListActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
