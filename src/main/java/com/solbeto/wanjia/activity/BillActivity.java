/*
 * Shows the user's account records as a paged, pull-to-refresh list. A pull-down, which initView
 * also triggers once through refresh(), resets to page 1, clears the rows and fetches. A scroll
 * that comes to rest with the last row on screen fetches the next page. getData posts the stored
 * customer id, page number and a page size of 10; the reply is parsed on the callback thread, its
 * rows are appended on the main thread through mHandler, and message 0 then makes doOnMainThread
 * refresh the adapter. Tapping a row opens BillSingleActivity with that record.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.BillAdapter;
import com.solbeto.wanjia.bean.BillListBean;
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
import java.util.List;

import org.json.JSONObject;

public class BillActivity extends BaseActivity {
    /**
     * One-based number of the last requested page: a refresh sets it to 1, each stop at the bottom
     * adds one, and a failed later page takes it back.
     */
    private int index = 1;
    /**
     * The same list object is handed to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<BillListBean.AcctListBean> recordList = new ArrayList<>();
    private BillAdapter billAdapter;
    private ZrcListView zlvBill;

    @Override
    public int initLayout() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        setTitle(true, "账单");
        zlvBill = (ZrcListView) findViewById(R.id.zlv_bill);
        zlvBill.setDivider(getResources().getDrawable(R.color.white));
        zlvBill.setDividerHeight(5);
        // density turns 10 dp into pixels, e.g. a density of 2.0 gives a 20 px top offset.
        final float scale = getResources().getDisplayMetrics().density;
        zlvBill.setFirstTopOffset((int) (10 * scale));

        // 设置下拉刷新的样式
        SimpleHeader simpleHeader = new SimpleHeader(this);
        simpleHeader.setTextColor(0xFF0066AA);
        simpleHeader.setCircleColor(0xFF33BBEE);
        zlvBill.setHeadable(simpleHeader);

        // 设置加载更多的样式
        SimpleFooter simpleFooter = new SimpleFooter(this);
        simpleFooter.setCircleColor(0xFF33bbee);
        zlvBill.setFootable(simpleFooter);

        // 设置列表项出现动画
        zlvBill.setItemAnimForTopIn(R.anim.topitem_in);
        zlvBill.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 下拉刷新事件回调
        zlvBill.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // The page is reset and the rows cleared before the request, so the reply for page
                // 1 is not appended after stale rows.
                index = 1;
                recordList.clear();
                getData();
            }
        });
        zlvBill.setOnScrollListener(mOnScrollListener);
        billAdapter = new BillAdapter(recordList, this);
        zlvBill.setAdapter(billAdapter);
        // Called after the adapter is set, so the first load runs through the same onStart path as
        // a manual pull.
        zlvBill.refresh(); // 主动下拉刷新
        zlvBill.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Intent intent = new Intent(BillActivity.this, BillSingleActivity.class);
                // The tapped record travels under the key accountRecord, which BillSingleActivity
                // reads back.
                intent.putExtra("accountRecord", recordList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Written by onScroll and read by onScrollStateChanged; true while the list's last row is on
     * screen.
     */
    private boolean isLastRowVisible = false;

    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            // A scroll that stops anywhere other than the bottom loads nothing.
            if (!isLastRowVisible) {
                return;
            }

            // 滚动停止在列表底部时加载下一页
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // E.g. after page 1 has loaded, resting at the bottom sets index to 2 and asks
                    // for the second page.
                    index++;
                    getData();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // An empty list leaves isLastRowVisible at its previous value.
            if (totalItemCount == 0) {
                return;
            }
            // E.g. first visible 5, 5 visible, 10 in total: 5 + 5 = 10, so the last row counts as
            // visible.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }

    };

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                // Sent after the rows are posted in onResponse, so the adapter refreshes on the
                // main thread once they are appended.
                billAdapter.notifyDataSetChanged();
                break;
        }
    }


    private void getData() {
        JSONObject json = new JSONObject();
        try {
            // Body fields: relateAccount from the stored customerId, currentPage from index, and a
            // fixed pageSize of 10.
            json.put("relateAccount", SPUtils.getStr(this, "customerId"));
            json.put("currentPage", index);
            json.put("pageSize", 10);
            OkHttpUtils.postResponse(NetUtil.QRYBILL, json.toString(), new OkHttpUtils.MyResPonse() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed next page gives its number back, so the next stop at the bottom asks
                    // for it again.
                    if (index > 1) {
                        index--;
                    }
                    // The refresh indicator is ended as failed after the page number is restored.
                    zlvBill.setRefreshFail();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        // The indicator is ended as successful before the body is read or parsed.
                        zlvBill.setRefreshSuccess();
                        String result = response.body().string();
                        LogUtil.d("查询流水：", result);
                        BillListBean billListBean = new Gson().fromJson(result, BillListBean.class);
                        // Copied here, so a reply without a list fails inside this try.
                        final List<BillListBean.AcctListBean> page = new ArrayList<>(billListBean.getAcctList());
                        // Appending on the main thread keeps the adapter's list from being changed
                        // on the callback thread; the same handler queue then runs message 0 after
                        // this append.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                recordList.addAll(page);
                            }
                        });
                        mHandler.sendEmptyMessage(0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches a failure while building the JSON body, in which case no request is sent.
            e.printStackTrace();
        }

    }
}
