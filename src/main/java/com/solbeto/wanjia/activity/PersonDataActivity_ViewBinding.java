/*
 * Binds the five text fields and the gender group of PersonDataActivity to its fields, and routes
 * clicks on the modify button to onViewClicked. unbind reverses both the field bindings and the
 * click listener, and it may run only once.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class PersonDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonDataActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewBtnPersonDataModify;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPersonDataPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_data_phone, "field 'tvPersonDataPhone'", EditText.class);
    target.tvPersonDataQq = Utils.findRequiredViewAsType(source, R.id.tv_person_data_qq, "field 'tvPersonDataQq'", EditText.class);
    target.tvPersonDataWeixin = Utils.findRequiredViewAsType(source, R.id.tv_person_data_weixin, "field 'tvPersonDataWeixin'", EditText.class);
    target.tvPersonDataName = Utils.findRequiredViewAsType(source, R.id.tv_person_data_name, "field 'tvPersonDataName'", EditText.class);
    target.tvPersonDataLicenseId = Utils.findRequiredViewAsType(source, R.id.tv_person_data_license_id, "field 'tvPersonDataLicenseId'", EditText.class);
    target.rg_person_data = Utils.findRequiredViewAsType(source, R.id.rg_person_data, "field 'rg_person_data'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_person_data_modify, "method 'onViewClicked'");
    viewBtnPersonDataModify = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted reset runs, so
    // rapid taps do not send several edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonDataActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonDataPhone = null;
    target.tvPersonDataQq = null;
    target.tvPersonDataWeixin = null;
    target.tvPersonDataName = null;
    target.tvPersonDataLicenseId = null;
    target.rg_person_data = null;

    // Removing the listener stops later clicks from reaching the released activity.
    viewBtnPersonDataModify.setOnClickListener(null);
    viewBtnPersonDataModify = null;

    super.unbind();
  }
}
