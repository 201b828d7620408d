/*
 * Wires AddressAddActivity's form views to its fields by id and forwards clicks on the area text
 * and the submit button to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the search root. Each lookup throws, naming the field, when its view is missing.
 * unbind releases every reference and listener once; a second call throws.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class AddressAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddressAddActivity target;
    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View viewSelectArea;
    private View viewDetermine;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity addressAddActivity) {
        // Searches the whole window, so the content view must already be set.
        this(addressAddActivity, addressAddActivity.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity addressAddActivity, View view) {
        super(addressAddActivity, view);
        this.target = addressAddActivity;
        addressAddActivity.et_name = (EditText) Utils.findRequiredViewAsType(view, R.id.et_name, "field 'et_name'", EditText.class);
        addressAddActivity.et_phone = (EditText) Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        addressAddActivity.et_detailAddress = (EditText) Utils.findRequiredViewAsType(view, R.id.et_detailAddress, "field 'et_detailAddress'", EditText.class);
        View selectAreaView = Utils.findRequiredView(view, R.id.tv_selectArea, "field 'tv_selectArea' and method 'onClick'");
        addressAddActivity.tv_selectArea = (TextView) Utils.castView(selectAreaView, R.id.tv_selectArea, "field 'tv_selectArea'", TextView.class);
        this.viewSelectArea = selectAreaView;
        // ButterKnife's debouncing listener ignores clicks that arrive before the main thread runs
        // its queued re-enable, so a quick double tap reaches onClick once.
        selectAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                addressAddActivity.onClick(clickedView);
            }
        });
        View determineView = Utils.findRequiredView(view, R.id.btn_determine, "field 'btn_determine' and method 'onClick'");
        addressAddActivity.btn_determine = (Button) Utils.castView(determineView, R.id.btn_determine, "field 'btn_determine'", Button.class);
        this.viewDetermine = determineView;
        determineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                addressAddActivity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddressAddActivity addressAddActivity = this.target;
        // A null target means the bindings were already released, which leads to the
        // IllegalStateException below.
        if (addressAddActivity != null) {
            this.target = null;
            addressAddActivity.et_name = null;
            addressAddActivity.et_phone = null;
            addressAddActivity.et_detailAddress = null;
            addressAddActivity.tv_selectArea = null;
            addressAddActivity.btn_determine = null;
            this.viewSelectArea.setOnClickListener(null);
            this.viewSelectArea = null;
            this.viewDetermine.setOnClickListener(null);
            this.viewDetermine = null;
            // Called last, so the base binding releases its own views after this subclass has
            // finished.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
