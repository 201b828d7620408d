/*
 * Finds the required zrcList view as a ZrcListView for AgentTCActivity's zrcListView field, and
 * clears that field again in unbind.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;
import com.solbeto.wanjia.cusor.ZrcListView;

public class AgentTCActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentTCActivity target;

  @UiThread
  public AgentTCActivity_ViewBinding(AgentTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentTCActivity_ViewBinding(AgentTCActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if zrcList is missing or is not a ZrcListView.
    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'zrcListView'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    AgentTCActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcListView = null;

    super.unbind();
  }
}
