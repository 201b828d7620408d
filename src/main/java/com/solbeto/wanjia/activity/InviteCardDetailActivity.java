/*
 * Fetches the current customer's integral invite cards and shows them in a pull-to-refresh
 * ZrcListView. initView sets up the list's header, footer, animations and divider, and creates one
 * list that it shares with InviteCradListAdapter. It then calls initData, which also runs on every
 * pull-to-refresh. initData posts the query with OkHttpUtils. On success it parses the JSON with
 * Gson, replaces the shared list's contents and sends message 0 through mHandler, and
 * doOnMainThread answers that message by notifying the adapter.
 */
package com.solbeto.wanjia.activity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.InviteCradListAdapter;
import com.solbeto.wanjia.bean.QpCardBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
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

public class InviteCardDetailActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ZrcListView zrcList;
    private List<QpCardBean.CardListBean> cardListBeans;
    private InviteCradListAdapter inviteCradListAdapter;

    @Override
    public int initLayout() {
        return R.layout.base_zrclist_layout;
    }

    @Override
    public void initView() {
        setTitle(true, "积分邀请卡");
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcList.setFootable(footer);
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                initData();
            }
        });
        zrcList.setDivider(getResources().getDrawable(R.drawable.divider));
        zrcList.setDividerHeight(5);
        // The adapter keeps this same list instance, so initData refills it in place instead of
        // assigning a new list.
        cardListBeans = new ArrayList<>();
        inviteCradListAdapter = new InviteCradListAdapter(this, cardListBeans);
        zrcList.setAdapter(inviteCradListAdapter);
        initData();

    }

    private void initData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        map.put("type", 3);//3是积分邀请卡
        map.put("status", 0);

        OkHttpUtils.postResponse(NetUtil.QRY_QPCARDLIST, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The refresh indicator is marked successful before the body is read, so it stops
                // even if parsing fails. In that case the exception is printed, message 0 is never
                // sent and the adapter is not notified.
                zrcList.setRefreshSuccess();
                try {
                    String result = response.body().string();
                    LogUtil.d("积分邀请卡列表：", result);
                    QpCardBean qpCardBean = new Gson().fromJson(result, QpCardBean.class);
                    cardListBeans.clear();
                    cardListBeans.addAll(qpCardBean.getCardList());
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the list is left as it was and only the indicator shows the
                // failure.
                zrcList.setRefreshFail();
            }
        });
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            // Only what == 0 is handled here; other codes are left to the base handling called
            // above.
            case 0:
                inviteCradListAdapter.notifyDataSetChanged();
                break;
        }
    }
}
