/*
 * View binding for UserPromoteActivity: it looks up the two text fields and the radio group and
 * wires btn_promote to onBtnClick through a debouncing listener; unbind clears the fields and the
 * listener and throws if run twice.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class UserPromoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserPromoteActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View viewBtnPromote;

  @UiThread
  public UserPromoteActivity_ViewBinding(UserPromoteActivity target) {
    // With no view given, binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPromoteActivity_ViewBinding(final UserPromoteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_applicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'et_applicant'", EditText.class);
    target.et_execution = Utils.findRequiredViewAsType(source, R.id.et_execution, "field 'et_execution'", EditText.class);
    target.rg_userPromote = Utils.findRequiredViewAsType(source, R.id.rg_userPromote, "field 'rg_userPromote'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_promote, "method 'onBtnClick'");
    viewBtnPromote = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap sends one upgrade
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserPromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_applicant = null;
    target.et_execution = null;
    target.rg_userPromote = null;

    viewBtnPromote.setOnClickListener(null);
    viewBtnPromote = null;

    super.unbind();
  }
}
