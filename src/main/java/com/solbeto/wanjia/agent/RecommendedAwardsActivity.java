/*
 * Shows the current customer's recommendation commission records in a ZrcListView with pull-down
 * refresh and paging on scroll. Refresh sets currentPage to 1 and clears mList, load more advances
 * currentPage, and both call getData. getData posts customerId, type 2, pageSize and currentPage,
 * parses the reply with Gson, posts the page to mHandler to be appended to mList, then sends what
 * 0, which doOnMainThread answers by notifying the adapter. The scroll listener records whether
 * the last row is on screen and starts load more once scrolling stops there.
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

public class RecommendedAwardsActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ZrcListView zrcListView;

    private List<AuctionCommissionBean.AcctListBean> mList;
    private RecommendedAwardsAdapter adapter;
    /**
     * Written by onScroll and read by onScrollStateChanged; starting false means a stop before any
     * scroll report does not load more.
     */
    private boolean isLastRowVisible = false;
    /**
     * Sent with every request together with currentPage.
     */
    private int pageSize = 30;
    /**
     * Page counter starting at 1: refresh sets it to 1, load more adds 1, and onFailure takes 1
     * back while it is above 1.
     */
    private int currentPage = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_recommendedawards;
    }

    @Override
    public void initView() {
        setTitle(true, "推荐提成");
        zrcListView.setDividerHeight(2);
        float density = getResources().getDisplayMetrics().density;
        zrcListView.setFirstTopOffset((int) (10 * density));
        /**设置头部刷新样式*/
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        /**设置底部加载样式*/
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);

        /**设置列表项出现动画*/

        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        /**设置下拉刷新的监听*/
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                currentPage = 1;
                // Clearing first lets page 1 replace the old rows instead of being added after
                // them.
                mList.clear();
                getData();
            }
        });
        //设置脚步加载的事件监听
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {

                // Advanced before the request, so getData sends the new page number; onFailure
                // steps it back.
                currentPage = currentPage + 1;
                getData();

            }
        });
        zrcListView.setOnScrollListener(mOnScrollListener);


        // mList is created before the adapter and refresh(), since the adapter and both start
        // listeners use this one object.
        mList = new ArrayList<>();
        adapter = new RecommendedAwardsAdapter(RecommendedAwardsActivity.this, mList);
        zrcListView.setAdapter(adapter);
        zrcListView.refresh();
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("customerId", SPUtils.getStr(this, "customerId"));
        // Every request sends type 2 with the paging values as they stand when getData runs.
        params.put("type", 2);
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        OkHttpUtils.postResponse(NetUtil.YH_ADDMONEY, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The refresh and load-more indicators are stopped before parsing, so they also
                    // stop when parsing fails.
                    zrcListView.setRefreshSuccess();
                    zrcListView.setLoadMoreSuccess();
                    String result = response.body().string();
                    LogUtil.d("==", result);
                    Gson gson = new Gson();
                    AuctionCommissionBean auctionCommissionBean = gson.fromJson(result, AuctionCommissionBean.class);
                    // An empty page adds nothing. A null acctList throws into the catch, leaving
                    // mList unchanged. The page is added on the main thread, where the list view
                    // reads it.
                    final List<AuctionCommissionBean.AcctListBean> page = new ArrayList<>(auctionCommissionBean.getAcctList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mList.addAll(page);
                        }
                    });
                    // Sent on the same handler after the post, so what 0 is handled once the page
                    // is in mList.
                    mHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    // Only logging happens here; unlike onFailure, currentPage is not stepped
                    // back.
                    LogUtil.e("zrcList", e.toString());
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Ends the refresh or load more, gives back the page this request advanced to, so
                // it is asked again, and tells the user.
                zrcListView.setRefreshFail();
                zrcListView.setLoadMoreSuccess();
                // For example, a failed load of page 3 sets currentPage back to 2, so the next
                // load more asks for page 3 again; a failed refresh stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                LogUtil.tS(RecommendedAwardsActivity.this, "网络错误!");
            }
        });


    }

    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            /**只有滚动到最后一项时才加载更多*/
            if (!isLastRowVisible) {
                return;
            }

            // Load more starts only when scrolling comes to rest while the last row is showing,
            // not during a drag or fling.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                zrcListView.startLoadMore();
            }

        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With no rows the flag is left as it is, since 0 + 0 == 0 would otherwise count an
            // empty list as showing its last row.
            if (totalItemCount == 0) {
                return;
            }

            // For example, with 30 rows and items 22 to 29 on screen, 22 + 8 == 30, so the last
            // row counts as visible.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible=false;
            }
        }
    };


    @Override
    public void doOnMainThread(int what) {
        // After the base class handling, what 0 makes the list redraw from mList.
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                adapter.notifyDataSetChanged();
                break;

        }
    }
}
