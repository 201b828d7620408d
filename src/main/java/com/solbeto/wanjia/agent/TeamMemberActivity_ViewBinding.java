/*
 * Binds TeamMemberActivity's list view. The constructor looks up R.id.zrcList under a root view
 * and stores it in the activity's zrcListView field, and unbind clears that field and the stored
 * target.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;
import com.solbeto.wanjia.cusor.ZrcListView;

public class TeamMemberActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TeamMemberActivity target;

    @UiThread
    public TeamMemberActivity_ViewBinding(TeamMemberActivity target) {
        // With no root given, the search starts at the activity window's decor view, so any view
        // in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamMemberActivity_ViewBinding(TeamMemberActivity target, View view) {
        super(target, view);
        this.target = target;
        // Butter Knife's lookup throws if the id is absent or the view is not a ZrcListView, and
        // names the field in the message.
        target.zrcListView = Utils.findRequiredViewAsType(view, R.id.zrcList, "field 'zrcListView'", ZrcListView.class);
    }

    @Override
    public void unbind() {
        TeamMemberActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.zrcListView = null;
        super.unbind();
    }

}
