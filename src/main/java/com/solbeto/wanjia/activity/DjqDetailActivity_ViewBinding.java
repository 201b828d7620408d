/*
 * Binds the voucher activity's list view by id when constructed and nulls it again on unbind; a
 * second unbind throws because the target is already cleared.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.cusor.ZrcListView;

public class DjqDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DjqDetailActivity target;

  @UiThread
  public DjqDetailActivity_ViewBinding(DjqDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DjqDetailActivity_ViewBinding(DjqDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a ZrcListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.zlv_integral, "field 'listView'", ZrcListView.class);
  }

  @Override
  public void unbind() {
    DjqDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
