/*
 * Shows a customer's voucher list. initView connects an adapter to a shared list and starts one
 * request. The response is parsed and appended to that list, and handler message 0 makes
 * doOnMainThread refresh the view. The adapter and the network callback share this list object, so
 * it is changed in place and never replaced.
 */
package com.solbeto.wanjia.activity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.DjqListAdapter;
import com.solbeto.wanjia.bean.IntegralDetailBean;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DjqDetailActivity extends BaseActivity {

    @BindView(R.id.zlv_integral)
    ZrcListView listView;


    private DjqListAdapter integralListAdapter;
    /**
     * Backing list held by the adapter; the callback adds to it, and message 0 tells the adapter
     * to redraw.
     */
    private List<IntegralDetailBean.CardListBean> integralLists;

    @Override
    public void initView() {
        setTitle(true, "代金券详情");
        integralLists = new ArrayList<>();
        integralListAdapter = new DjqListAdapter(this, integralLists);
        listView.setAdapter(integralListAdapter);
        listView.setDividerHeight(5);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        // The customer id comes from stored preferences, and the request body carries only that
        // key.
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.INTEGRALDETAIL, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("代金券详情：", result);
                    IntegralDetailBean integralDetailBean = new Gson().fromJson(result, IntegralDetailBean.class);
                    // Entries are appended to any earlier ones. A parse failure, or a reply with
                    // no card list, ends in the catch block and leaves the list as it was.
                    integralLists.addAll(integralDetailBean.getCardList());
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                integralListAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_integral;
    }
}
