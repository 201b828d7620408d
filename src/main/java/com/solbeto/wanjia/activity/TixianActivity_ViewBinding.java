/*
 * View binding for TixianActivity: the constructor looks up et_myMoney and sure in the given view
 * tree, failing if either is missing, and unbind nulls them, throwing if called a second time.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class TixianActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TixianActivity target;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // With no view given, binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_myMoney = Utils.findRequiredViewAsType(source, R.id.et_myMoney, "field 'et_myMoney'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
  }

  @Override
  public void unbind() {
    TixianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_myMoney = null;
    target.sure = null;

    super.unbind();
  }
}
