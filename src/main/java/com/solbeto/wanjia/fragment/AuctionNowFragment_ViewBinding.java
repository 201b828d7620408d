package com.solbeto.wanjia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class AuctionNowFragment_ViewBinding implements Unbinder {
  private AuctionNowFragment target;

  @UiThread
  public AuctionNowFragment_ViewBinding(AuctionNowFragment target, View source) {
    this.target = target;

    // Assigns the required GridView with id base_gradview to the fragment, failing if it is absent
    // or of another type.
    target.gradView = Utils.findRequiredViewAsType(source, R.id.base_gradview, "field 'gradView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is nulled on the first call, calling unbind twice throws instead of clearing
    // the field again.
    AuctionNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradView = null;
  }
}
