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
 * 抢购提成
 */

public class AuctionCommissionActivity extends BaseActivity {
    /**
     * This screen keeps a list that grows one page at a time. Pull-to-refresh resets it to page 1,
     * and stopping at the bottom fetches the next page.
     */
    @BindView(R.id.zrcList)
    ZrcListView zrcListView;
    /**
     * Set by onScroll and read by onScrollStateChanged. Only a stop while the last row is visible
     * loads another page.
     */
    private boolean isLastRowVisible = false;         //是否在底部
    private int pageSize = 30;                //一次请求30条
    /**
     * Refresh sets this back to 1 and each loadMore adds one (a failed request gives it back). After
     * two loads past the first, page 3 is requested.
     */
    private int currentPage = 1;              //请求第一页
    private AuctionCommissionAdapter adapter;
    private List<AuctionCommissionBean.AcctListBean> mList;

    @Override
    public int initLayout() {
        return R.layout.activity_auctioncommission;
    }


    /**上拉加载更多的监听时间*/
    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            // A stop at the bottom asks loadMore for the next page.
            if (!isLastRowVisible) {
                return;
            }
            // 0: 滚动停止
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadMore();
            }
        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // An empty list has no last row to reach, so the flag keeps its previous value.
            if (totalItemCount == 0) {
                return;
            }

            // The last row is visible when first plus visible equals total. For example, 25 + 5 =
            // 30 rows.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }
    };
    @Override
    public void initView() {
        setTitle(true,"抢购提成");
        zrcListView.setDividerHeight(2);  // 设置默认分割线高度
        float density = getResources().getDisplayMetrics().density;
        zrcListView.setFirstTopOffset((int) (10 * density));

        // 设置默认刷新视图
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        // 设置默认加载视图
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);

        zrcListView.setFootable(footer);
        // 设置列表项出现动画
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 下面两个方法实现下拉和加载更多的回调
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // The page reset and clear must come before getData. Otherwise page 1 would be
                // appended after the rows already shown.
                currentPage = 1;
                mList.clear();
                getData();
            }
        });
        //上拉加载更多的的监听事件
        zrcListView.setOnScrollListener(mOnScrollListener);

        // The refresh listener clears mList, so the list must exist before refresh() below starts
        // the first load.
        mList = new ArrayList<>();

        adapter = new AuctionCommissionAdapter(this,mList);
        zrcListView.setAdapter(adapter);

        // Opening the screen loads page 1 through the refresh listener above.
        zrcListView.refresh();
    }

    /**获取数据*/
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        // All three commission screens post to YH_ADDMONEY. Only this type differs: 3 here, 4 for
        // delivery and 1 for gold entry.
        map.put("type", 3);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        OkHttpUtils.postResponse(NetUtil.YH_ADDMONEY, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // This runs first inside the try, so the refresh state ends even when reading
                    // or parsing the body fails.
                    zrcListView.setRefreshSuccess();
                    String json = response.body().string();
                    LogUtil.d("==", json);
                    Gson gson = new Gson();
                    AuctionCommissionBean auctionCommissionBean = gson.fromJson(json, AuctionCommissionBean.class);
                    // New rows are appended, so the list holds every page loaded since the last
                    // refresh. A parse failure, or a reply without a page, leaves it unchanged; the
                    // page is added on the main thread, where the list view reads it.
                    final List<AuctionCommissionBean.AcctListBean> page = new ArrayList<>(auctionCommissionBean.getAcctList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mList.addAll(page);
                        }
                    });
                    // The adapter is notified through message 0, handled in doOnMainThread.
                    mHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Ends the refresh and gives back the page this request advanced to, so it is asked again.
                zrcListView.setRefreshFail();
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**执行上拉加载的方法*/
    private void loadMore() {
        // Only once every page asked for has come in full: not while one is on its way, nor after
        // a short (last) page.
        if (mList.size() < currentPage * pageSize) {
            return;
        }
        currentPage=currentPage+1;
        getData();
    }

    @Override
    public void doOnMainThread(int what) {
        // Only message 0 is handled here. It redraws the list from mList.
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
