/*
 * Binds the ZrcListView with id zrcList to the activity's listView field, using the window decor
 * view when no root is given. It clears the field again in unbind, which throws on a second call.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class PattRoomListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PattRoomListActivity target;

    @UiThread
    public PattRoomListActivity_ViewBinding(PattRoomListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PattRoomListActivity_ViewBinding(PattRoomListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if zrcList is missing from the layout or is not a ZrcListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.zrcList,"field 'listView'", ZrcListView.class);
    }

    @Override
    public void unbind() {
        PattRoomListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is nulled before the parent unbind runs.
        target.listView = null;

        super.unbind();
    }
}
