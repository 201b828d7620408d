/*
 * Binds LoginActivity's six view fields to the views with matching ids under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. The superclass constructor runs before these lookups and super.unbind after the clearing.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field text names the field in that error.
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", TextView.class);
    target.forgetPwdTxt = Utils.findRequiredViewAsType(source, R.id.forgetPwdTxt, "field 'forgetPwdTxt'", TextView.class);
    target.editext_account = Utils.findRequiredViewAsType(source, R.id.editext_account, "field 'editext_account'", EditText.class);
    target.editext_password = Utils.findRequiredViewAsType(source, R.id.editext_password, "field 'editext_password'", EditText.class);
    target.landing_bgImg1 = Utils.findRequiredViewAsType(source, R.id.landing_bgImg1, "field 'landing_bgImg1'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.btn_register = null;
    target.forgetPwdTxt = null;
    target.editext_account = null;
    target.editext_password = null;
    target.landing_bgImg1 = null;

    // This class's own fields are nulled before super.unbind runs, so the subclass releases its
    // references first.
    super.unbind();
  }
}
