/*
 * Lists the customer's mall orders with pull-to-refresh and page-by-page loading, and opens an
 * order's detail screen on tap. A refresh resets to page 1 and empties orderList. Stopping a
 * scroll at the bottom raises the page. Both go through initData, whose reply appends the page to
 * orderList on the main thread and then notifies the adapter with message 0. Refresh, loadMore and
 * the reply and failure paths all share currentPage; those last two lower it again when a page
 * fails or comes back empty.
 */
package com.solbeto.wanjia.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.OrderDetailShopActivity;
import com.solbeto.wanjia.adapter.ShopMallOrderListAdapter;
import com.solbeto.wanjia.bean.ShopOrderListBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcAbsListView;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopMallOrderFragment extends BaseFragment {

    @BindView(R.id.zrcList)
    ZrcListView lv_orderList;

    private ShopMallOrderListAdapter shopMallOrderListAdapter;
    /**
     * Handed to the adapter in initView; refresh clears it and each reply appends a page to it.
     */
    private List<ShopOrderListBean.OrderListBean> orderList = new ArrayList<>();

    private int pageSize = 20;
    /**
     * Set by onScroll and read when scrolling stops; true while the last row is on screen.
     */
    private boolean isLastRowVisible = false;
    private int currentPage = 1;
    /**
     * Loads the next page only when a scroll ends with the last row visible, so one fling to the
     * bottom asks for one page, not one per scroll event.
     */
    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            if (!isLastRowVisible) return;
            // 滚动停止时加载下一页
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadMore();
            }
        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // An empty list keeps the previous flag rather than counting as being at the bottom.
            if (totalItemCount == 0) return;
            // E.g. first 12, visible 8, total 20: 12 + 8 = 20, so the last row counts as visible.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.base_zrclist_layout;
    }

    @Override
    public void initView() {
        //分割线
        lv_orderList.setDividerHeight(20);
        lv_orderList.setDivider(new ColorDrawable(0x93a1ac));


        shopMallOrderListAdapter = new ShopMallOrderListAdapter(getActivity(), orderList);

        lv_orderList.setAdapter(shopMallOrderListAdapter);

        // 设置下拉刷新的样式
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        lv_orderList.setHeadable(header);

        // 设置加载更多的样式
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        lv_orderList.setFootable(footer);

        // 设置列表项出现动画
        lv_orderList.setItemAnimForTopIn(R.anim.topitem_in);
        lv_orderList.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 下拉刷新事件回调
        lv_orderList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {

                // Both the reset and the clear happen before the request, so the reply's append
                // rebuilds the list from page 1.
                currentPage = 1;
                orderList.clear();

                initData();
            }
        });

        //滚动到底部时加载更多
        lv_orderList.setOnScrollListener(mOnScrollListener);

        // 点击事件
        lv_orderList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailShopActivity.class);
                // The order is passed as a Serializable extra under orderlistToDetail; the cast
                // fails at runtime unless OrderListBean is Serializable.
                intent.putExtra("orderlistToDetail", (Serializable) orderList.get(position));
                startActivity(intent);
            }
        });
        // 调用ListView的刷新
        lv_orderList.refresh(); // 调用下拉刷新方法刷新
    }

    /**
     * Requests the current page. Each call shows the loading dialog, which message 0 closes after
     * a reply and dismissLoading closes after a failure.
     */
    public void initData() {
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("storeType", 4);
        // customerId is read from the saved preferences on every request.
        map.put("customerId", SPUtils.getStr(getActivity(), "customerId"));

        OkHttpUtils.postResponse(NetUtil.QRYORDER, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Gives back the page a load-more had advanced to, and ends the refresh.
                if (currentPage > 1)
                    currentPage--;
                // lv_orderList is null once the views are unbound, and a reply can arrive after
                // that.
                if (lv_orderList != null)
                    lv_orderList.setRefreshFail();
                dismissLoading();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                //通知ListView刷新完毕
                if (lv_orderList != null)
                    lv_orderList.setRefreshSuccess();
                try {
                    //获取请求回来的结果
                    String responseString = response.body().string();
                    LogUtil.d("查询商城订单", responseString);
                    Gson gson = new Gson();
                    ShopOrderListBean shopOrderListBean = gson.fromJson(responseString, ShopOrderListBean.class);
                    // Parsed and copied here, off the main thread; only the append is posted.
                    final List<ShopOrderListBean.OrderListBean> orders = new ArrayList<>(shopOrderListBean.getOrderList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Results are always appended, on the main thread right before message
                            // 0 notifies the adapter. Page 1 starts empty only because the refresh
                            // cleared orderList first.
                            orderList.addAll(orders);
                            // An empty page is past the last one: its number is given back, so
                            // the page counter does not keep growing.
                            if (orders.isEmpty() && currentPage > 1)
                                currentPage--;
                        }
                    });
                    // Sent right after the Runnable is posted, and the Handler runs both in the
                    // order they were queued, so the adapter is notified after the append.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply with no order list still closes the dialog.
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // E.g. on page 2, reaching the bottom asks for page 3; if page 3 fails or comes back
        // empty, the page drops back to 2, so the next scroll asks for 3 again.
        currentPage++;
        initData();
    }

    /**
     * Message 0 is the only code handled here; other codes reach only the superclass.
     */
    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        if (what == 0) {
            shopMallOrderListAdapter.notifyDataSetChanged();
            dismissLoading();
        }
    }
}
