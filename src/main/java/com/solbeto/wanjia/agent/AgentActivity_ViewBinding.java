/*
 * Binds AgentActivity's two count text views and routes clicks from six views to its onItemClick,
 * then reverses all of it in unbind. tv_toDayNewCount is both a field and a click source, so it is
 * fetched once, cast, and given a listener. The other click sources are kept only in this class's
 * fields. unbind clears the target's fields and the listeners before handing over to the base
 * binding.
 */
package com.solbeto.wanjia.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity_ViewBinding;

public class AgentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null here makes a second unbind throw.
   */
  private AgentActivity target;

  private View toDayNewCountView;
  private View toDayNewCount2View;
  private View userListView;
  private View achievementStatisticsView;
  private View proxyStatementView;
  private View openSpecalView;

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // The decor view makes the whole window the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_toTotalCount is only displayed, so it is fetched and cast in one step and gets no
    // listener.
    target.tv_toTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_toTotalCount, "field 'tv_toTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toDayNewCount, "field 'tv_toDayNewCount' and method 'onItemClick'");
    // castView throws if the view is not a TextView, and its message names the field.
    target.tv_toDayNewCount = Utils.castView(view, R.id.tv_toDayNewCount, "field 'tv_toDayNewCount'", TextView.class);
    toDayNewCountView = view;
    // Debouncing ignores a repeat click until the listener re-enables itself, so one quick double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toDayNewCount2, "method 'onItemClick'");
    toDayNewCount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userList, "method 'onItemClick'");
    userListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_achievementStatistics, "method 'onItemClick'");
    achievementStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proxyStatement, "method 'onItemClick'");
    proxyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openSpecal, "method 'onItemClick'");
    openSpecalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so its fields can still be cleared after the shared
    // reference is nulled.
    AgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toTotalCount = null;
    target.tv_toDayNewCount = null;

    // Removing each listener ends the views' hold on the anonymous classes that capture the
    // activity.
    toDayNewCountView.setOnClickListener(null);
    toDayNewCountView = null;
    toDayNewCount2View.setOnClickListener(null);
    toDayNewCount2View = null;
    userListView.setOnClickListener(null);
    userListView = null;
    achievementStatisticsView.setOnClickListener(null);
    achievementStatisticsView = null;
    proxyStatementView.setOnClickListener(null);
    proxyStatementView = null;

    openSpecalView.setOnClickListener(null);
    openSpecalView = null;
    super.unbind();
  }
}
