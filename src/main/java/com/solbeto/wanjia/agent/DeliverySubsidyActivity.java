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
 * Delivery commission list. It pages like the other commission screens and sends type 4.
 */
public class DeliverySubsidyActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ZrcListView zrcListView;
    /**
     * True only while the last row is visible. The scroll-stop callback checks it before loading
     * another page.
     */
    private boolean isLastRowVisible = false;         //是否在底部
    private int pageSize = 30;                //一次请求30条
    /**
     * Reset to 1 on refresh and increased by one on each loadMore (a failed request gives it back).
     * A third load past the first asks for page 4.
     */
    private int currentPage = 1;              //请求第一页
    private DeliverySubsidyAdapter adapter;
    private List<AuctionCommissionBean.AcctListBean> mList;


    @Override
    public int initLayout() {
        return R.layout.activity_deliverysubsidy;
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
            // With no rows there is no bottom to detect, so the flag is left as it was.
            if (totalItemCount == 0) {
                return;
            }

            // Bottom reached when first + visible == total. For example, 20 + 10 = 30.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }
    };
    @Override
    public void initView() {
        setTitle(true,"提货提成");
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
                // Resetting the page and clearing come before the request, so a refresh replaces
                // the shown rows instead of adding to them.
                currentPage = 1;
                mList.clear();
                getData();
            }
        });
        //上拉加载更多的的监听事件
        zrcListView.setOnScrollListener(mOnScrollListener);

        // Must be created before refresh() runs, because the refresh listener clears it.
        mList = new ArrayList<>();

        adapter = new DeliverySubsidyAdapter(this,mList);
        zrcListView.setAdapter(adapter);

        // The first page is loaded through the refresh listener.
        zrcListView.refresh();
    }

    /**获取数据*/
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        // This type selects delivery records from the shared YH_ADDMONEY endpoint.
        map.put("type", 4);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        OkHttpUtils.postResponse(NetUtil.YH_ADDMONEY, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Called before the body is read, so the refresh indicator ends even if
                    // parsing throws.
                    zrcListView.setRefreshSuccess();
                    String json = response.body().string();
                    LogUtil.d("==", json);
                    Gson gson = new Gson();
                    AuctionCommissionBean auctionCommissionBean = gson.fromJson(json, AuctionCommissionBean.class);
                    // Rows are appended to the existing ones, and refresh clears the list first. A
                    // parse error, or a reply without a page, leaves the list untouched; the page is
                    // added on the main thread, where the list view reads it.
                    final List<AuctionCommissionBean.AcctListBean> page = new ArrayList<>(auctionCommissionBean.getAcctList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mList.addAll(page);
                        }
                    });
                    // The adapter update goes through message 0, which doOnMainThread handles.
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
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                // This is the only message handled, and it redraws from mList.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
