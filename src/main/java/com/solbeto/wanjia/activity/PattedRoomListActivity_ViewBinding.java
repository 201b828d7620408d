/*
 * Looks up the list and the tab bar by ID and assigns them to the fields of
 * PattedRoomListActivity, failing if either view is missing. unbind clears both fields and then
 * the base bindings.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class PattedRoomListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PattedRoomListActivity target;

  @UiThread
  public PattedRoomListActivity_ViewBinding(PattedRoomListActivity target) {
    // When no root view is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PattedRoomListActivity_ViewBinding(PattedRoomListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lv_pattedRoom = Utils.findRequiredViewAsType(source, R.id.lv_pattedRoom, "field 'lv_pattedRoom'", ZrcListView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PattedRoomListActivity target = this.target;
    // Only one unbind is allowed; a second throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_pattedRoom = null;
    target.tablayout = null;

    super.unbind();
  }
}
