/*
 * Binds GuideActivity's enter text view and banner with ButterKnife and routes debounced clicks on
 * the text view to inTo. unbind clears both fields and the listener, throws on a second call, then
 * releases the base binding.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View viewTvInto;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the tv_into field and the click target; castView then checks that it
    // is a TextView and throws, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'tv_into' and method 'inTo'");
    target.tv_into = Utils.castView(view, R.id.tv_into, "field 'tv_into'", TextView.class);
    viewTvInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.inTo();
      }
    });
    target.guideBanner = Utils.findRequiredViewAsType(source, R.id.guideBanner, "field 'guideBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_into = null;
    target.guideBanner = null;

    // The view is kept in viewTvInto because the listener is removed after target.tv_into has
    // already been set to null.
    viewTvInto.setOnClickListener(null);
    viewTvInto = null;

    super.unbind();
  }
}
