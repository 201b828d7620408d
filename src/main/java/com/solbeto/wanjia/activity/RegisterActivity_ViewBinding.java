/*
 * Wires RegisterActivity's form fields and click handlers to the views of its layout, and takes
 * them down again in unbind. The constructor first lets the base binding do its part, then looks
 * up each required view under the given root, stores it in the activity's fields, and keeps the
 * three clickable views so their listeners can be removed later. Clicks on the code button and on
 * tv_registerXY both call onGetCode, and clicks on the register button call onRegisterBtn. unbind
 * may run only once, and it finishes by handing over to the base binding.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held until unbind; null afterwards is what marks the bindings as already cleared.
     */
    private RegisterActivity target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View getCodeView;
    private View registerXyView;
    private View doRegisterView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binding against the window's decor view searches the whole activity layout for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        // The base class binds its own fields first, before this class adds the register screen's
        // views.
        super(target, source);
        this.target = target;

        target.editTextcode = Utils.findRequiredViewAsType(source, R.id.editTextcode, "field 'editTextcode'", EditText.class);
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
        target.et_inviteCode = Utils.findRequiredViewAsType(source, R.id.et_inviteCode, "field 'et_inviteCode'", EditText.class);
        // Throws if the layout has no getcode_btn; the description text names the field and method
        // in that error.
        View view = Utils.findRequiredView(source, R.id.getcode_btn, "field 'btn_getCode' and method 'onGetCode'");
        target.btn_getCode = Utils.castView(view, R.id.getcode_btn, "field 'btn_getCode'", Button.class);
        getCodeView = view;
        // ButterKnife's debouncing listener, so rapid repeat taps are not all delivered to the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGetCode(clicked);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_registerXY, "method 'onGetCode'");
        registerXyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGetCode(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_doRegister, "method 'onRegisterBtn'");
        doRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRegisterBtn();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind fails fast here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextcode = null;
        target.editTextPhone = null;
        target.editTextPassword = null;
        target.et_inviteCode = null;
        target.btn_getCode = null;
        target.checkBox = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity through the anonymous listeners.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        registerXyView.setOnClickListener(null);
        registerXyView = null;
        doRegisterView.setOnClickListener(null);
        doRegisterView = null;

        // Base fields are released last, mirroring the constructor, where they were bound first.
        super.unbind();
    }
}
