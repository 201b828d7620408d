/*
 * Binds HuanxunActivity's webView field to the WebView with id wv, found in the given source view
 * or, for the one-argument constructor, in the window's decor view. unbind nulls the field, throws
 * IllegalStateException if already unbound, and then releases the base binding.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class HuanxunActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HuanxunActivity target;

  @UiThread
  public HuanxunActivity_ViewBinding(HuanxunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanxunActivity_ViewBinding(HuanxunActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HuanxunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
