/*
 * Shows two order lists, shop mall and auction, in one container and switches between them with a
 * radio group. Checking rb_shopMallOrder asks for index 0 and rb_AuctionOrder for index 1.
 * setFragment replaces the container's content and keeps each fragment after its first creation,
 * so switching back reuses the same instance.
 */
package com.solbeto.wanjia.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.fragment.AuctionOrderFragment;
import com.solbeto.wanjia.fragment.ShopMallOrderFragment;

//订单列表
public class OrderListActivity extends BaseActivity {
    @BindView(R.id.rg_orderList)
    RadioGroup rg_orderList;
    /**
     * Starts at 0 while the container is still empty, so an early setFragment(0) would return
     * before adding anything. initView calls it with 1, which differs from 0 and adds the auction
     * list.
     */
    public int nowIndex = 0;
    private ShopMallOrderFragment shopMallOrderFragment;
    private AuctionOrderFragment auctionOrderFragment;

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        finish();
    }
    @Override
    public void initView() {
        rg_orderList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_shopMallOrder:
                        setFragment(0);
                        break;
                    case R.id.rb_AuctionOrder:
                        setFragment(1);
                        break;

                }
            }
        });
        setFragment(1);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_orderlist;
    }

    public void setFragment(int index){
        // Asking for the index already shown does nothing, so checking the current tab again does
        // not rebuild it.
        if (index == nowIndex)
            return;

        // nowIndex is updated before the switch, so an index other than 0 or 1 is still recorded
        // while the transaction stays uncommitted and the container is unchanged.
        nowIndex = index;
        FragmentManager fragmentManager= getSupportFragmentManager();
        //开启一个事务
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        switch (index){
            case 0:
                if (shopMallOrderFragment == null){
                    shopMallOrderFragment = new ShopMallOrderFragment();
                }
                // replace removes whatever fragment the container holds, and the field keeps this
                // instance for the next switch.
                transaction.replace(R.id.orderlist_content,shopMallOrderFragment);
                transaction.commit();
                break;
            case 1:
                if (auctionOrderFragment == null){
                    auctionOrderFragment = new AuctionOrderFragment();
                }
                transaction.replace(R.id.orderlist_content,auctionOrderFragment);
                transaction.commit();
                break;
        }
    }
}
