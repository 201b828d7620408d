/*
 * Shows a notice screen titled "公告" by adding a SystemNotification fragment into the
 * auction_content container of the activity_auction_my layout. The fragment is given an
 * itemCanClick argument of false before it is added.
 */
package com.solbeto.wanjia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.fragment.SystemNotification;

public class OpenSpecialRomeActivity extends BaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_auction_my;
    }

    @Override
    public void initView() {
        setTitle(true , "公告");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SystemNotification systemNotification = new SystemNotification();
        Bundle bundle = new Bundle();
        // Arguments must be set before the transaction commits, while the fragment is not yet
        // added.
        bundle.putBoolean("itemCanClick" , false);
        systemNotification.setArguments(bundle);
        fragmentTransaction.add(R.id.auction_content , systemNotification).commit();
    }
}
