/*
 * Binds the activity's zrcListView field to the ZrcListView with id zrcList, searched for under a
 * given root view, after the base class has made its own bindings, and releases that field again
 * on unbind.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;
import com.solbeto.wanjia.cusor.ZrcListView;

public class GoldEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoldEntryActivity target;

  @UiThread
  public GoldEntryActivity_ViewBinding(GoldEntryActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldEntryActivity_ViewBinding(GoldEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'zrcListView'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    GoldEntryActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcListView = null;

    super.unbind();
  }
}
