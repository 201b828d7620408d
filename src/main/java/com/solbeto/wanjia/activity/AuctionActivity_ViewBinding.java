/*
 * Binds rg_auction of AuctionActivity to the matching view on top of the base binding, and nulls
 * it on unbind.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class AuctionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuctionActivity target;

  @UiThread
  public AuctionActivity_ViewBinding(AuctionActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionActivity_ViewBinding(AuctionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rg_auction = Utils.findRequiredViewAsType(source, R.id.rg_auction, "field 'rg_auction'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AuctionActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_auction = null;

    super.unbind();
  }
}
