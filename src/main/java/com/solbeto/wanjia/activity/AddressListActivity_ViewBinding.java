/*
 * Binds the address ListView, layout id zrcList, into AddressListActivity after the base bindings,
 * and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class AddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddressListActivity target;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity addressListActivity) {
        // Searches the window's decor view for the views.
        this(addressListActivity, addressListActivity.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity addressListActivity, View view) {
        super(addressListActivity, view);
        this.target = addressListActivity;
        // Throws, naming the field in the message, if the layout has no zrcList view.
        addressListActivity.lv_adressList = (ListView) Utils.findRequiredViewAsType(view, R.id.zrcList, "field 'lv_adressList'", ListView.class);
    }

    @Override
    public void unbind() {
        AddressListActivity addressListActivity = this.target;
        if (addressListActivity != null) {
            this.target = null;
            addressListActivity.lv_adressList = null;
            // Base-class references are released after this subclass's own field.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
