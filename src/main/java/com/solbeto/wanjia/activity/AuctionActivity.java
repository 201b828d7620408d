/*
 * Hosts three auction tabs in one container and swaps fragments as the radio group changes. The
 * listener maps each radio id to an index. switchFragmeng builds each fragment on first use, keeps
 * it in a field and replaces the container with it. nowIndex holds the tab now shown, so asking
 * for the same index again does nothing.
 */
package com.solbeto.wanjia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.fragment.AuctionMyFragment;
import com.solbeto.wanjia.fragment.AuctionNowFragment;
import com.solbeto.wanjia.fragment.SystemNotification;

public class AuctionActivity extends BaseActivity {
    @BindView(R.id.rg_auction)
    RadioGroup rg_auction;

    private AuctionMyFragment auctionMyFragment;
    private AuctionNowFragment auctionNowFragment;
    private SystemNotification candidNoticeFragment;
    /**
     * Starts at 1, not 0, so the same-index check does not skip the first switchFragmeng(0) in
     * initView.
     */
    private int nowIndex = 1;

    public void initView() {
        setTitle(true, "抢购");
        rg_auction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_myAuction:
                        switchFragmeng(0);
                        break;
                    case R.id.rb_nowAuction:
                        switchFragmeng(1);
                        break;
                    case R.id.rb_notice:
                        switchFragmeng(2);
                        break;
                }
            }
        });
        // Loads the first tab directly rather than through the radio listener.
        switchFragmeng(0);
    }

    private void switchFragmeng(int index) {
        // Ids outside 0 to 2 still update nowIndex, but no transaction is committed because no
        // case matches.
        if (index == this.nowIndex) return;
        this.nowIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0://我的抢购
                if (auctionMyFragment == null) auctionMyFragment = new AuctionMyFragment();
                transaction.replace(R.id.auction_content, auctionMyFragment).commit();
                break;
            case 1://当前抢购
                if (auctionNowFragment == null) auctionNowFragment = new AuctionNowFragment();
                transaction.replace(R.id.auction_content, auctionNowFragment).commit();
                break;
            case 2://抢购通知
                // The itemCanClick argument is set only when the notification fragment is created;
                // later switches reuse the same instance and its arguments.
                if (candidNoticeFragment == null) {
                    candidNoticeFragment = new SystemNotification();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("itemCanClick", true);
                    candidNoticeFragment.setArguments(bundle);
                }
                transaction.replace(R.id.auction_content, candidNoticeFragment).commit();
                break;
        }
    }

    public int initLayout() {
        return R.layout.fragment_auction;
    }
}
