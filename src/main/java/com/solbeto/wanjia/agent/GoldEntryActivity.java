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
 * Gold-entry commission list. It pages like the other commission screens but sends type 1.
 */
public class GoldEntryActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ZrcListView zrcListView;
    /**
     * Written by onScroll and read when scrolling stops. A page is loaded only if the last row was
     * in view.
     */
    private boolean isLastRowVisible = false;         //是否在底部
    private int pageSize = 30;                //一次请求30条
    /**
     * Refresh sets it back to 1, and each loadMore adds one (a failed request gives it back). Pages
     * go 1, 2, 3 until a short page ends them.
     */
    private int currentPage = 1;              //请求第一页
    private GoldEntryAdapter adapter;
    private List<AuctionCommissionBean.AcctListBean> mList;


    @Override
    public int initLayout() {
        return R.layout.activity_goldentry;
    }


    /**上拉加载更多的监听时间*/
    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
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
            // An empty list cannot be at the bottom, so the flag is not changed.
            if (totalItemCount == 0) {
                return;
            }

            // True when the last row is on screen. For example, 26 first + 4 visible = 30 total.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }
    };
    @Override
    public void initView() {
        setTitle(true,"入金提成");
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
                // This order matters. Reset and clear before fetching, or page 1 would be added
                // after the old rows.
                currentPage = 1;
                mList.clear();
                getData();
            }
        });
        //上拉加载更多的的监听事件
        zrcListView.setOnScrollListener(mOnScrollListener);

        // Created before refresh() below, since the refresh listener calls mList.clear().
        mList = new ArrayList<>();

        adapter = new GoldEntryAdapter(this,mList);
        zrcListView.setAdapter(adapter);

        zrcListView.refresh();
    }

    /**获取数据*/
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        // Type 1 asks the shared YH_ADDMONEY endpoint for gold-entry records.
        map.put("type", 1);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        OkHttpUtils.postResponse(NetUtil.YH_ADDMONEY, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Ends the refresh state before parsing, so it ends even when the body is
                    // unreadable.
                    zrcListView.setRefreshSuccess();
                    String json = response.body().string();
                    LogUtil.d("==", json);
                    Gson gson = new Gson();
                    AuctionCommissionBean commissionBean = gson.fromJson(json, AuctionCommissionBean.class);
                    // Appends the page to the list. After a refresh it holds page 1 onward, in the
                    // order loaded. The page is read here (a reply without one is caught below) and
                    // added on the main thread, where the list view reads it.
                    final List<AuctionCommissionBean.AcctListBean> page = new ArrayList<>(commissionBean.getAcctList());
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

            @Override
            public void onFailure(Request request, IOException e) {
                // Ends the refresh, gives back the page this request advanced to, so it is asked
                // again, and tells the user.
                zrcListView.setRefreshFail();
                if (currentPage > 1) {
                    currentPage--;
                }
                LogUtil.tS(GoldEntryActivity.this, "网络错误!");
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
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                // Message 0 redraws the list from mList on the main thread.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
