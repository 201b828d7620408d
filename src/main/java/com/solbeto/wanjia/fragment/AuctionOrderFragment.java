/*
 * Shows the customer's auction orders in a pull-to-refresh list with paged loading and opens
 * OrderDetailAuctionActivity for a tapped order. A refresh resets currentPage to 1 and empties
 * orderList, and a load-more advances currentPage; both then call initData, which requests one
 * page of pageSize orders. The reply is appended to orderList on the main thread, and then message
 * 0 makes doOnMainThread refresh the adapter and close the loading dialog. Each onResume asks the
 * list to refresh.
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
import com.solbeto.wanjia.activity.OrderDetailAuctionActivity;
import com.solbeto.wanjia.adapter.AuctionOrderListAdapter;
import com.solbeto.wanjia.bean.AuctionOrderListBean;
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

public class AuctionOrderFragment extends BaseFragment {
    @BindView(R.id.zrcList)
    ZrcListView lv_orderList;
    private AuctionOrderListAdapter orderListAdapter;
    private List<AuctionOrderListBean.PattedProductListBean> orderList = new ArrayList<>();
    /**
     * Sent unchanged with every request as the page size.
     */
    private int pageSize = 20;  //每页数量
    private boolean isLastRowVisible = false;
    /**
     * 1-based. A refresh resets it, a load-more raises it before the request, and onFailure lowers
     * it again.
     */
    private int currentPage = 1; //当前页

    @Override
    public int initLayout() {
        return R.layout.base_zrclist_layout;
    }

    @Override
    public void initView() {
        lv_orderList.setDividerHeight(20);
        lv_orderList.setDivider(new ColorDrawable(0x93a1ac));
        orderListAdapter = new AuctionOrderListAdapter(getActivity(), orderList);
        lv_orderList.setAdapter(orderListAdapter);
        // 设置下拉刷新的样式（可以不设置，如果不设置则采用默认样式）
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        lv_orderList.setHeadable(header);
        // 设置加载更多的样式（可以不设置，如果不设置则采用默认样式）
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        lv_orderList.setFootable(footer);
        // 设置列表项出现动画（可以不设置，如果不设置则没有动画效果）
        lv_orderList.setItemAnimForTopIn(R.anim.topitem_in);
        lv_orderList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 设置刷新监听，需要在刷新的回调中在适当的时机调用 setRefreshSuccess()、setRefreshFail()
        lv_orderList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // The page and the list are reset before the request, so the first page's reply
                // fills an empty list instead of appending to old rows.
                currentPage = 1;
                orderList.clear();
                initData();
            }
        });
        // 设置加载更多监听，需要在加载的回调中在适当的时机调用 setLoadMoreSuccess()、setLoadMoreFail()、setLoadMoreEnable(false)
        lv_orderList.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // For example, at page 2 a load-more asks for page 3; if that request fails,
                // onFailure returns to 2, so the next load-more asks for page 3 again.
                currentPage++;
                initData();
            }
        });
        //设置条目点击事件
        lv_orderList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailAuctionActivity.class);
                // The order bean is cast to Serializable and stored under the key
                // "orderlistToDetail"; the cast throws if the bean class does not implement
                // Serializable.
                intent.putExtra("orderlistToDetail", (Serializable) orderList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this fragment, for example from the detail screen, asks the list to reload
        // from its first page.
        lv_orderList.refresh();
    }

    // 滚动监听
    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            if(!isLastRowVisible) return;
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    lv_orderList.startLoadMore();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (totalItemCount == 0) {
                return;
            }
            if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }

        }

    };

    public void initData() {
        // The dialog opened here is closed by doOnMainThread after a reply, or by onFailure.
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        map.put("customerId", SPUtils.getStr(getActivity(), "customerId"));
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        OkHttpUtils.postResponse(NetUtil.QRYAUCTIONORDER, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // lv_orderList becomes null once the view binding is cleared, so a late reply
                // skips the indicators. Both are marked done before parsing, so they stop even if
                // the body cannot be read.
                if (lv_orderList != null) {
                    lv_orderList.setRefreshSuccess();
                    lv_orderList.setLoadMoreSuccess();
                }
                try {
                    String json = response.body().string();
                    LogUtil.d("查询抢购订单", json);
                    AuctionOrderListBean orderListBean = new Gson().fromJson(json, AuctionOrderListBean.class);
                    // Copied into a final local for the posted runnable; a missing order list
                    // makes the ArrayList constructor throw, which sends control to the catch
                    // block.
                    final List<AuctionOrderListBean.PattedProductListBean> orders = new ArrayList<>(orderListBean.getPattedProductList());
                    // The adapter's list is changed on the main thread, right before message 0
                    // notifies it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            orderList.addAll(orders);
                        }
                    });
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply with no order list still closes the dialog.
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Gives back the page a load-more had advanced to, and ends the refresh.
                if (currentPage > 1)
                    currentPage--;
                if (lv_orderList != null) {
                    lv_orderList.setRefreshFail();
                    lv_orderList.setLoadMoreSuccess();
                }
                dismissLoading();
            }
        });
    }

    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        switch (msg) {
            case 0:
                // Runs after the runnable posted before this message, so the adapter already sees
                // the appended orders.
                orderListAdapter.notifyDataSetChanged();
                // Closes the dialog opened in initData, also after a reply with no order list;
                // onFailure closes it on the failure path.
                dismissLoading();
                break;
        }
    }
}
