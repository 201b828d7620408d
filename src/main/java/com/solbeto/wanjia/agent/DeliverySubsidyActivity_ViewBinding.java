/*
 * Binds DeliverySubsidyActivity's zrcListView field to the zrcList view, and sets it back to null
 * on unbind.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;
import com.solbeto.wanjia.cusor.ZrcListView;

public class DeliverySubsidyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliverySubsidyActivity target;

  @UiThread
  public DeliverySubsidyActivity_ViewBinding(DeliverySubsidyActivity target) {
    // Uses the window's decor view as the root the view is searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverySubsidyActivity_ViewBinding(DeliverySubsidyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when zrcList is missing or not a ZrcListView, so a bad layout fails at bind time.
    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'zrcListView'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    DeliverySubsidyActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcListView = null;

    super.unbind();
  }
}
