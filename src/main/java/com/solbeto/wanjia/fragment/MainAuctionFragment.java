/*
 * Shows goods grouped into price-scope tabs. initData posts an empty body to the auction goods
 * endpoint, and the callback parses the reply into mainAuctionBean and sends message 1. On the
 * main thread, message 1 groups every patted room by its price scope into pattedRooms and then
 * adds one tab per entry of the room list. Selecting a tab looks up the group whose key equals
 * that room's price scope and, if one exists, sends message 2, which gives that group to the
 * adapter and refreshes the grid. Tapping a cell opens the goods detail screen for that cell's
 * goods id.
 */
package com.solbeto.wanjia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.adapter.MainAuctionAdapter;
import com.solbeto.wanjia.bean.MainAuctionBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAuctionFragment extends BaseFragment {


    @BindView(R.id.activity_title_text)
    TextView tv_title;
    @BindView(R.id.gv_integral_benefit)
    GridView gv_integral_benefit;

    @BindView(R.id.tablayout)
    TabLayout tablayout;


    public static MainAuctionFragment newInstance() {
        return new MainAuctionFragment();
    }

    private MainAuctionAdapter mainAuctionAdapter;

    private MainAuctionBean mainAuctionBean;

    /**
     * Keyed by price scope; each value lists the patted rooms that share that scope, in the order
     * they came in the reply.
     */
    Map<Double,List<MainAuctionBean.PattedRoomsBean>> pattedRooms = new HashMap<>();

    /**
     * The group for the selected tab, set in onTabSelected and read when message 2 is handled.
     */
    private List<MainAuctionBean.PattedRoomsBean> pattedRoomsBeans;

    @Override
    public void initView() {
        tv_title.setText("分类");

        mainAuctionAdapter = new MainAuctionAdapter(getActivity());

        gv_integral_benefit.setAdapter(mainAuctionAdapter);

        gv_integral_benefit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodId",mainAuctionAdapter.getmGoodsLists().get(position).getProGoodId());
                startActivity(intent);
            }
        });

        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tablayout.setTabTextColors(Color.BLACK,Color.RED);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    // Tab positions follow room list order because message 1 adds tabs in that
                    // order; a position past the list or a still-null mainAuctionBean ends in the
                    // catch.
                    pattedRoomsBeans = pattedRooms.get(mainAuctionBean.getRoomList().get(tab.getPosition()).getPriceScope());
                    // With no group for that scope no message is sent, so the grid keeps whatever
                    // it showed before.
                    if(pattedRoomsBeans  != null){
                        mHandler.sendEmptyMessage(2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        initData();
    }

    public void initData() {

        // The body is an empty string, so the request carries no filter.
        OkHttpUtils.postResponse(NetUtil.MAIN_AUCTION_QRYGOOD, "", mGetFoodsByRoomeCallback);
    }

    private OkHttpUtils.MyResPonse mGetFoodsByRoomeCallback = new OkHttpUtils.MyResPonse() {
        @Override
        public void onResponse(Response response) throws IOException {
            try {
                String result = response.body().string();
                LogUtil.d("抢购商品列表：", result);


                mainAuctionBean = new Gson().fromJson(result,MainAuctionBean.class);



                // Grouping and tab creation wait for message 1 so they run in doOnMainThread,
                // where views may be touched.
                mHandler.sendEmptyMessage(1);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {
            dismissLoading();
        }
    };


    @Override
    public void doOnMainThread(int msgCode) {
        super.doOnMainThread(msgCode);

        switch (msgCode){
            case 1:
                try {


                    // Cleared so that a repeated reply does not append to the groups built from
                    // the previous one.
                    pattedRooms.clear();
                    for (MainAuctionBean.PattedRoomsBean bean :mainAuctionBean.getPattedRooms()){

                        double priceScope = bean.getPriceScope();
                        // The field pattedRoomsBeans is not touched in this loop.
                        List<MainAuctionBean.PattedRoomsBean>  group = pattedRooms.get(priceScope);

                        // Example: scopes 100, 100, 200 in reply order give {100: [first, second],
                        // 200: [third]}; the put below is needed for new lists and only rewrites
                        // the same list for existing ones.
                        if(group != null && group.size() > 0 ){
                            group.add(bean);
                        }else{
                            group = new ArrayList<>();
                            group.add(bean);
                        }

                        pattedRooms.put(priceScope,group);

                    }

                    // The tab listener is already attached, so adding the first tab selects it and
                    // fires onTabSelected; that is why the map must be filled before this loop.
                    for (int i = 0; i< mainAuctionBean.getRoomList().size();i++){
                        tablayout.addTab(tablayout.newTab().setText(mainAuctionBean.getRoomList().get(i).getPriceScope()+"元"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 2:

                    // The adapter gets the list object held in the map, not a copy, so a later
                    // message 1 that clears the map leaves the grid on the old list until a tab is
                    // chosen again.
                    mainAuctionAdapter.setmGoodsLists(pattedRoomsBeans);
                    mainAuctionAdapter.notifyDataSetChanged();

                break;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_main_auction;
    }

}
