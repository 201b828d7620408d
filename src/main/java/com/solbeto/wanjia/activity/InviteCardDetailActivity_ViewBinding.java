/*
 * Binds InviteCardDetailActivity's zrcList field to the ZrcListView with id zrcList, throwing if
 * that view is missing or of another type. unbind clears the field once, throws on a repeat call,
 * and then hands off to the base binding.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class InviteCardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteCardDetailActivity target;

  @UiThread
  public InviteCardDetailActivity_ViewBinding(InviteCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCardDetailActivity_ViewBinding(InviteCardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.zrcList = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'zrcList'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    InviteCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcList = null;

    super.unbind();
  }
}
