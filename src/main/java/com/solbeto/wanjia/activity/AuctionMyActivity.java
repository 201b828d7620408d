/*
 * Shows the user's own auctions by adding a new AuctionMyFragment into auction_content, under the
 * title set in initView.
 */
package com.solbeto.wanjia.activity;

import android.support.v4.app.FragmentTransaction;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.fragment.AuctionMyFragment;

public class AuctionMyActivity extends BaseActivity {
    public void initView() {
        setTitle(true,"我的抢购");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses add, not replace, and creates a new fragment on each call.
        transaction.add(R.id.auction_content,new AuctionMyFragment()).commit();
    }

    public int initLayout() {
        return R.layout.activity_auction_my;
    }
}
