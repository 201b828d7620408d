/*
 * Wires the five tv_ entries of AchievementStatisticsActivity to its onItemClick and undoes that
 * in unbind. The constructor looks each view up in the source view, keeps it in a field and gives
 * it a debouncing listener. unbind removes those listeners and clears the fields, then hands over
 * to the base binding.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;

public class AchievementStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private AchievementStatisticsActivity target;

  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View tv5View;

  @UiThread
  public AchievementStatisticsActivity_ViewBinding(AchievementStatisticsActivity target) {
    // When only the activity is given, the window's decor view is the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementStatisticsActivity_ViewBinding(final AchievementStatisticsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names onItemClick so the
    // failing binding can be traced.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onItemClick'");
    tv1View = view;
    // The debouncing listener drops a click that arrives before it re-enables itself, so a quick
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onItemClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onItemClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onItemClick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onItemClick'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners ends the views' hold on anonymous classes that capture target, so the
    // views no longer keep the activity alive.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;

    tv5View.setOnClickListener(null);
    tv5View = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
