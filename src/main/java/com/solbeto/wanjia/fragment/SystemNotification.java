/*
 * Shows the sale notices in a pull-to-refresh list. initView builds the adapter over noticeList
 * and starts a load. A pull also starts a load through the same initData. initData posts the
 * request and parses the reply in the response callback, then passes the parsed list on through
 * mHandler message 0. doOnMainThread copies that list into noticeList and notifies the adapter, so
 * noticeList changes only there.
 */
package com.solbeto.wanjia.fragment;

import android.graphics.drawable.ColorDrawable;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.SystemNoticeListAdapter;
import com.solbeto.wanjia.bean.CandidNoticeBean;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sale notices. The "itemCanClick" argument goes to the adapter (false shows the join-room button).
 */
public class SystemNotification extends BaseFragment {
    private ZrcListView zrcList;
    private SystemNoticeListAdapter noticeListAdapter;
    private List<CandidNoticeBean.ProductPattedListBean> noticeList = new ArrayList<>();
    private List<CandidNoticeBean.ProductPattedListBean> loadedList;

    @Override
    public int initLayout() {
        return R.layout.base_zrclist_layout;
    }

    @Override
    public void initView() {
        // The fragment must be given an arguments bundle; a missing key reads as false.
        boolean itemCanClick = getArguments().getBoolean("itemCanClick");
        zrcList = (ZrcListView) getView().findViewById(R.id.zrcList);
        zrcList.setDividerHeight(20);
        zrcList.setDivider(new ColorDrawable(0x93a1ac));
        noticeListAdapter = new SystemNoticeListAdapter(getActivity(), noticeList, itemCanClick);
        zrcList.setAdapter(noticeListAdapter);
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // A refresh reloads the whole list; it never pages.
                initData();
            }
        });
        initData();
    }

    public void initData() {
        OkHttpUtils.postResponse(NetUtil.QRYProductPattedInfo, Utils.getMap(), new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The refresh is ended before parsing, so the header stops even when the body
                // fails to parse or carries an error code.
                zrcList.setRefreshSuccess();
                try {
                    String json = response.body().string();
                    LogUtil.d("查询抢购通知", json);
                    CandidNoticeBean bean = new Gson().fromJson(json, CandidNoticeBean.class);
                    // A nonzero code leaves the shown list as it was.
                    if (bean.getCode() == 0) {
                        loadedList = bean.getProductPattedList();
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the list keeps its old rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only ends the refresh; the old rows stay.
                zrcList.setRefreshFail();
            }
        });
    }

    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        if (msg == 0) {
            // Clearing first replaces the rows, so repeated refreshes do not duplicate them.
            noticeList.clear();
            noticeList.addAll(loadedList);
            noticeListAdapter.notifyDataSetChanged();
        }
    }
}
