/*
 * Lists the signed-in customer's auction entries for the current day in a grid and lets the user
 * raise a bid from a grid item. getMyAuctionData posts a query for today's entries. Its callback
 * refills priceLists on the main thread through mHandler, and then message 0 makes doOnMainThread
 * refresh the adapter. Between onResume and onPause a Timer repeats that query every five seconds.
 * A raise click stores the item and its step count and fetches the item's bid history;
 * reflashLineCallBack derives the new price from that history, and addPrice submits the raise.
 */
package com.solbeto.wanjia.fragment;

import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.adapter.AuctionMyListAdapter;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.EnrollBean;
import com.solbeto.wanjia.bean.LineChartDataBean;
import com.solbeto.wanjia.utils.BigDecimalUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.TimeUtil;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the user's own auction entries for today in a grid. While resumed, it reloads them every 5
 * seconds. It also handles raise-price clicks from the adapter.
 */
public class AuctionMyFragment extends BaseFragment implements AuctionMyListAdapter.OnAddPriceBtnClickListener {
    @BindView(R.id.base_gradview)
    GridView gradView; //我的拍卖
    private AuctionMyListAdapter mAdapter;
    /**
     * After initView hands this list to the adapter, it is only cleared and refilled in place, and
     * only inside runnables posted to mHandler, so the adapter and this fragment always share the
     * same object.
     */
    private List<EnrollBean.EnrollListBean> priceLists = new ArrayList<>();
    private Timer timer;
    private TimerTask task;
    /**
     * Set by onAddPriceClick and read later by the history and raise callbacks, so it and amount
     * always describe the most recent click.
     */
    private EnrollBean.EnrollListBean priceInfo; //当前固定需要进行加价的对象
    private int amount;  //添加几个价格
    @Override
    public int initLayout() {
        return R.layout.base_gradview;
    }

    @Override
    public void initView() {
        priceLists = new ArrayList<>();
        mAdapter = new AuctionMyListAdapter(getActivity(), priceLists, this);
        gradView.setAdapter(mAdapter);
        getMyAuctionData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // A cancelled java.util.Timer cannot be rescheduled, so each onResume builds a new timer
        // and task; onPause cancels them.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The adapter's list is emptied on the main thread, and the grid told.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The grid is emptied here and filled again only when the reply's runnable
                        // runs.
                        priceLists.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                });
                getMyAuctionData();
            }
        };
        // Passing new Date() as the first time makes the first run immediate; later runs follow
        // every 5000 ms on the Timer's own thread, not the main thread.
        timer.schedule(task, new Date(), 5000);
    }

    //查询我的拍卖
    public void getMyAuctionData() {
        Map<Object, Object> map = Utils.getMap();
        map.put("customerId", SPUtils.getStr(getActivity(), "customerId"));
        // Asks for page 1 of up to 100 entries, and setting the start and end to the same date
        // limits the reply to today.
        map.put("pageSize", 100);
        map.put("currentPage", 1);
        map.put("starTime", TimeUtil.getTodayDate());
        map.put("endTime", TimeUtil.getTodayDate());
        OkHttpUtils.postResponse(NetUtil.PM_QRYENROLL, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String json = response.body().string();
                    LogUtil.i("查询我的列表：", json);
                    EnrollBean enrollBean = new Gson().fromJson(json, EnrollBean.class);
                    // Copied into a final local so the posted runnable can read it.
                    final List<EnrollBean.EnrollListBean> newList = Utils.getNewList(enrollBean.getEnrollList());
                    // This callback is not on the main thread, so the adapter's list is refilled on
                    // the main thread, and message 0 asks doOnMainThread to notify the adapter.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            priceLists.clear();
                            priceLists.addAll(newList);
                        }
                    });
                    // The runnable was posted first to the same handler, so the list is refilled
                    // before message 0 notifies the adapter.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // The grid keeps its last contents, and the next timer tick queries again.
                dismissLoading();
            }
        });
    }
    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        switch (msg) {
            case 0:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onAddPriceClick(EnrollBean.EnrollListBean info, int amount) {
        this.priceInfo = info;
        this.amount = amount;
        qryDiagramData();
    }

    //查询出价记录，得到最新价格后加价
    private void qryDiagramData() {
        Map<Object, Object> map = Utils.getMap();
        // The bid history is looked up by the entry's pattedNumber, and reflashLineCallBack
        // handles the reply.
        map.put("pattedNumber", priceInfo.getPattedNumber());
        OkHttpUtils.postResponse(NetUtil.PM_QRY_PRICELIST, map, reflashLineCallBack);
    }

    private void addPrice(double price){
        Map map = Utils.getMap();
        map.put("customerId", SPUtils.getStr(getActivity(), "customerId"));
        map.put("cardNo", "");
        // A flow number made of the stored invite code followed by the current time in whole
        // seconds.
        map.put("appFlowNum", (SPUtils.getStr(getActivity(), "inviteCode") + (System
                .currentTimeMillis() / 1000)));
        map.put("pattedNumber", priceInfo.getPattedNumber());
        // myprice is the absolute bid computed in reflashLineCallBack, and addPrice is only the
        // increment.
        map.put("myprice", price);
        map.put("proGoodId", priceInfo.getProGoodId());
        // The increment is priceScope times amount, so a scope of 5 with amount 2 sends 10.
        map.put("addPrice", BigDecimalUtils.mul(priceInfo.getPriceScope(),
                amount));
        map.put("roomId", priceInfo.getRoomId());
        OkHttpUtils.postResponse(NetUtil.PM_RAISEPRICE, map, new OkHttpUtils.MyResPonse() {

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String json = response.body().string();
                    LogUtil.d("加价结果：", json);
                    BaseBean statusBean = new Gson().fromJson(json, BaseBean.class);
                    LogUtil.tS(getActivity(), statusBean.getMessage());
                    // The server's message is shown first; when it reports an insufficient
                    // balance, RechargeActivity is opened so the user can top up.
                    if (statusBean.getMessage().contains("余额不足")) {
                        startActivity(new Intent(getActivity(), RechargeActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops future ticks, but a query that has already been sent can still answer
        // after the pause.
        if (task != null)
            task.cancel();
        if (timer != null)
            timer.cancel();

    }
    OkHttpUtils.MyResPonse reflashLineCallBack = new OkHttpUtils.MyResPonse() {
        @Override
        public void onResponse(Response response) throws IOException {
            try {
                String json = response.body().string();
                LogUtil.d("图表信息：", json);
                LineChartDataBean bean = new Gson().fromJson(json, LineChartDataBean.class);
                // With no history the bid starts from stPrice; for example, stPrice 100,
                // priceScope 5 and amount 2 give 100 + 10 = 110.
                if (bean == null || bean.getRaisePriceList().size()==0){ //没有数据的时候
                    addPrice(BigDecimalUtils.add(priceInfo.getStPrice(), BigDecimalUtils.mul(priceInfo.getPriceScope(), amount)));
                }else {
                    // The last record is taken as the newest bid; for example, a last myprice of
                    // 120 with scope 5 and amount 2 gives 130.
                    int index =bean.getRaisePriceList().size();
                    addPrice(BigDecimalUtils.add(bean.getRaisePriceList().get(index-1).getMyprice(), BigDecimalUtils.mul(priceInfo.getPriceScope(), amount)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {

        }
    };
}
