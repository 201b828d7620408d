/*
 * Shows the currently running auctions in a grid. initView builds the adapter over enrollListBeans
 * and sends one query. The callback refills the list and sends message 0, so doOnMainThread
 * refreshes the adapter on the main thread. The list is fetched once each time the view is
 * created, and no timer repeats it.
 */
package com.solbeto.wanjia.fragment;

import android.widget.GridView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.AuctionNowListAdapter;
import com.solbeto.wanjia.bean.EnrollBean;
import com.solbeto.wanjia.bean.NowAcutionBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AuctionNowFragment extends BaseFragment {
    @BindView(R.id.base_gradview)
    GridView gradView; //正在拍卖
    private List<EnrollBean.EnrollListBean> enrollListBeans = new ArrayList<>();
    private AuctionNowListAdapter auctionListAdapter; //正在拍卖  适配器

    @Override
    public int initLayout() {
        return R.layout.base_gradview;
    }

    @Override
    public void initView() {
        enrollListBeans = new ArrayList<>();
        auctionListAdapter = new AuctionNowListAdapter(getActivity(), enrollListBeans);
        gradView.setAdapter(auctionListAdapter);
        getNowAuctionData();
    }

    //查询正在拍卖列表
    public void getNowAuctionData() {
        // The request body is an empty string, so no filter or customer id is sent.
        OkHttpUtils.postResponse(NetUtil.PM_QRYENROLL_NOW, "", new OkHttpUtils.MyResPonse() {

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String json = response.body().string();
                    LogUtil.i("查询正在抢购列表：", json);
                    NowAcutionBean nowAuctionBean = new Gson().fromJson(json, NowAcutionBean.class);
                    // The list is cleared and refilled inside the network callback itself; only
                    // the adapter notification goes to the main thread through message 0.
                    enrollListBeans.clear();
                    enrollListBeans.addAll(Utils.getNowAuctionList(nowAuctionBean.getPattingList()));
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // On failure only the loading dialog is dismissed, and the grid keeps its
                // contents.
                dismissLoading();
            }
        });
    }
    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        switch (msg) {
            case 0:
                auctionListAdapter.notifyDataSetChanged();
                break;
        }
    }
}
