/*
 * Binds the address list view of AddressSelectActivity on top of the base binding, and clears it
 * again on unbind.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class AddressSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressSelectActivity target;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Looks up zrcList in the source view and casts it to ListView; the quoted field text only
    // labels the error raised when the view is missing or of another type.
    target.lv_adressList = Utils.findRequiredViewAsType(source, R.id.zrcList, "field 'lv_adressList'", ListView.class);
  }

  @Override
  public void unbind() {
    AddressSelectActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_adressList = null;

    super.unbind();
  }
}
