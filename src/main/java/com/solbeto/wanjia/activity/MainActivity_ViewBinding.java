/*
 * Binds MainActivity's RadioGroup and ViewPager fields by id under a root view, which is the
 * window's decor view when none is given, and nulls them on unbind before the base class clears
 * its own.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class.
    target.rgTools = Utils.findRequiredViewAsType(source, R.id.rgTools, "field 'rgTools'", RadioGroup.class);
    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTools = null;
    target.main_viewpager = null;

    super.unbind();
  }
}
