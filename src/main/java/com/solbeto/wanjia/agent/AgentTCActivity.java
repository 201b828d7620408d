/*
 * Lists agent commission records 30 at a time, with pull-to-refresh and load-more on scroll. A
 * refresh resets currentPage to 1, clears mList and calls getData. Stopping at the bottom calls
 * loadMore, which raises currentPage and calls getData again. getData posts customerId, type 5,
 * pageSize and currentPage to NetUtil.YH_ADDMONEY; the reply's rows are appended to mList on
 * mHandler, followed by message 0, which doOnMainThread turns into notifyDataSetChanged. mList and
 * currentPage are shared by the scroll listener, the refresh listener and the request callbacks.
 */
package com.solbeto.wanjia.agent;

import android.widget.AbsListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity;
import com.solbeto.wanjia.bean.AuctionCommissionBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcAbsListView;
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

/**
 * 代理商提成
 */

public class AgentTCActivity extends BaseActivity {

    @BindView(R.id.zrcList)
    ZrcListView zrcListView;

    /**
     * The same list object is passed to the adapter, so appended rows appear after
     * notifyDataSetChanged. The list is cleared on refresh but never replaced.
     */
    private List<AuctionCommissionBean.AcctListBean> mList;
    private AgentTCAdapter adapter;
    // 底部自动加载更多时的状态控制
    private boolean isLastRowVisible = false;
    /**
     * The number of rows asked for per request; loadMore also uses it to tell a full page from the
     * last one.
     */
    private int pageSize = 30;
    /**
     * One-based; set to 1 by a refresh, raised by loadMore and lowered by a failed load.
     */
    private int currentPage = 1;
    @Override
    public int initLayout() {
        return R.layout.activity_agenttc;
    }

    @Override
    public void initView() {
        setTitle(true,"代理提成");

        zrcListView.setDividerHeight(2);

        // 设置默认偏移量
        float density = getResources().getDisplayMetrics().density;
        // Converts 10 dp to pixels; with a density of 2.0 the offset is 20 px.
        zrcListView.setFirstTopOffset((int) (10 * density));

        // 设置下拉刷新的样式
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);

        // 设置加载更多的样式
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);

        // 设置列表项出现动画
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // The page number is reset together with the clear, so loadMore's size check
                // starts again from 30.
                currentPage = 1;
                mList.clear();
                getData();
            }
        });

        // 监听滚动以加载更多
        zrcListView.setOnScrollListener(mOnScrollListener);

        // mList is created here, after the listeners are set but before refresh(), because the
        // refresh-start listener clears it and getData's reply appends to it.
        mList = new ArrayList<AuctionCommissionBean.AcctListBean>();
        adapter = new AgentTCAdapter(this,mList);
        zrcListView.setAdapter(adapter);
        zrcListView.refresh();
    }

    private void getData() {
        Map<Object,Object> map = new HashMap<Object, Object>();
        map.put("customerId", SPUtils.getStr(this,"customerId"));
        map.put("type", 5);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        OkHttpUtils.postResponse(NetUtil.YH_ADDMONEY, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Ends the refresh and gives back the page this request advanced to, so it is asked again.
                zrcListView.setRefreshFail();
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The refresh is marked as a success before the body is read, so an unparsable
                    // body still ends the refresh indicator.
                    zrcListView.setRefreshSuccess();
                    String json = response.body().string();
                    LogUtil.d("==",json);
                    AuctionCommissionBean auctionCommissionBean = new Gson().fromJson(json, AuctionCommissionBean.class);
                    // Pages are appended; after page 2 the list holds up to 60 rows with pageSize
                    // 30. The page is read here (a reply without one is caught below) and added on
                    // the main thread, where the list view reads it.
                    final List<AuctionCommissionBean.AcctListBean> page = new ArrayList<>(auctionCommissionBean.getAcctList());
                    // post and sendEmptyMessage queue on the same handler in this order, so the
                    // rows are in mList before message 0 leads to notifyDataSetChanged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mList.addAll(page);
                        }
                    });
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            // The flag comes from the latest onScroll; a scroll that stops away from the bottom
            // leaves it false and loads nothing.
            if (!isLastRowVisible) {
                return;
            }
            // 0: 滚动停止
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadMore();
            }
        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // 判断是否滚动到底部
            if (totalItemCount == 0) {
                return;
            }
            // Example: with 30 rows, a first visible item of 22 and 8 visible items, 22 + 8 = 30
            // marks the last row as visible.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }
    };

    // 加载更多数据
    private void loadMore() {
        // A stop at the bottom requests the next page only when every page asked for has come in
        // full: not while one is on its way, nor after a short (last) page.
        if (mList.size() < currentPage * pageSize) {
            // Example: page 1 brought 30 rows, so 30 < 30 is false and page 2 is requested. While
            // page 2 is loading, 30 < 60 returns here. If page 2 brings 12 rows, 42 < 60 stops
            // further loads until a refresh.
            return;
        }
        currentPage++;
        getData();
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        if(what==0){
            // Message 0 is the one getData's reply sends after its rows are queued.
            adapter.notifyDataSetChanged();
        }
    }
}
