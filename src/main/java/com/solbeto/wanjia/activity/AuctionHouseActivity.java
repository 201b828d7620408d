/*
 * Shows one auction room for the enrollment passed in the intent: a countdown, the current price
 * and the list of raises. A Timer calls qryDiagramData every 5 seconds off the main thread. Its
 * response is stored in the shared lineChartDataBean, and what code 1 is posted to mHandler;
 * doOnMainThread handles that code by refreshing the price and list. The raise button first
 * fetches the same list through qryPriceListForRaise, and case 0 then computes the next bid and
 * calls raisePrice. The countdown gets network time in GetNetTimeTask and then runs a
 * MyCountDownTimer; onDestroy cancels the timers.
 */
package com.solbeto.wanjia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.AuctionHouseListAdapter;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.EnrollBean;
import com.solbeto.wanjia.bean.LineChartDataBean;
import com.solbeto.wanjia.utils.BigDecimalUtils;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.T;
import com.solbeto.wanjia.utils.TimeUtil;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AuctionHouseActivity extends BaseActivity {
    @BindView(R.id.tv_growPrice)
    TextView tv_growPrice;
    @BindView(R.id.tv_growRate)
    TextView tv_growRate;
    @BindView(R.id.tv_Countdown)
    TextView tv_Countdown;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_nowPrice)
    TextView tv_nowPrice;
    @BindView(R.id.tv_startPrice)
    TextView tv_startPrice;
    @BindView(R.id.tv_peopleNumber)
    TextView tv_peopleNumber;
    @BindView(R.id.lv_auction)
    ListView lv_auction;
    @BindView(R.id.btn_addMoney)
    Button btn_addMoney;
    @BindView(R.id.lineChart)
    LineChart mLineChart;

    /**
     * Handed to the adapter in initView; case 1 of doOnMainThread clears and refills this same
     * instance before calling notifyDataSetChanged.
     */
    private List<LineChartDataBean.RaisePriceListBean> raisePriceListBeans;
    private XAxis xAxis;
    private YAxis leftYAxis;
    private AuctionHouseListAdapter auctionHouseListAdapter;
    /**
     * Next bid computed in case 0: the latest price plus the price step.
     */
    private double addPrice;
    private EnrollBean.EnrollListBean enrollListBean;
    /**
     * Latest parsed price list. Both query callbacks write it on the network thread, and
     * doOnMainThread reads it.
     */
    private LineChartDataBean lineChartDataBean;
    /**
     * Runs on pollTimer's background thread, so it only starts the request; the UI work waits for
     * the handler message.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            qryDiagramData();
        }
    };
    private Timer pollTimer = new Timer();

    @Override
    public void initView() {
        setTitle(true, "抢购");
        // Polling and bidding both need this extra: qryDiagramData reads its pattedNumber, and
        // polling starts below in every case.
        enrollListBean = (EnrollBean.EnrollListBean) getIntent().getSerializableExtra("enrollListBean");
        if (enrollListBean != null) {
            // Starts a countdown only when none is already running.
            if (timer == null) {
                //获取网络时间
                if (enrollListBean.getStatus() == 5 || enrollListBean.getStatus() == 2 || enrollListBean.getStatus() == 3 || enrollListBean.getSortStatus() == 0) {
                    // Statuses 5, 2 or 3, or a sortStatus of 0, count as ended and get no
                    // countdown.
                    tv_Countdown.setText("已结束");
                } else if (enrollListBean.getSortStatus() == 2) {//未開場
                    // Not yet open: counts down to the open time, and MyCountDownTimer then chains
                    // on to the end time.
                    String startTime = enrollListBean.getOpenTime();
                    GetNetTimeTask getNetTimeTask = new GetNetTimeTask(this, startTime);
                    getNetTimeTask.execute();
                } else {//开场
                    // Already open: counts down to the end time.
                    String endTime = enrollListBean.getEndTime();
                    GetNetTimeTask getNetTimeTask = new GetNetTimeTask(this, endTime);
                    getNetTimeTask.execute();
                }
            }
            tv_startPrice.setText("抢购价：¥" + (enrollListBean.getStPrice()));
            tv_goodsName.setText(TextUtils.isEmpty(enrollListBean.getGoodName()) ? "查看商品详情" : enrollListBean.getGoodName());
            tv_nowPrice.setText("当前价：¥" + (enrollListBean.getStPrice()));
            btn_addMoney.setText("抢购（每次加" + enrollListBean.getPriceScope() + "元)");
        }
        raisePriceListBeans = new ArrayList<>();
        auctionHouseListAdapter = new AuctionHouseListAdapter(this, raisePriceListBeans);
        lv_auction.setAdapter(auctionHouseListAdapter);
        // The first poll runs at once because the start date is now, then every 5000 ms until
        // onDestroy cancels the timer.
        pollTimer.schedule(task, new Date(), 5000);
    }

    /**
     * Posts the room's pattedNumber, parses the reply into lineChartDataBean, then sends what 1 to
     * refresh the list. Network failures and parse errors are dropped, and the old data stays in
     * place.
     */
    private void qryDiagramData() {
        Map<Object, Object> map = Utils.getMap();
        map.put("pattedNumber", enrollListBean.getPattedNumber());
        OkHttpUtils.postResponse(NetUtil.PM_QRY_PRICELIST, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) {
                try {
                    String jsonStr = response.body().string();
                    LogUtil.d("图表信息：", jsonStr);
                    lineChartDataBean = new Gson().fromJson(jsonStr, LineChartDataBean.class);
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Sends the same request as qryDiagramData but posts what 0, so the raise in doOnMainThread is
     * computed from a fresh price list.
     */
    private void qryPriceListForRaise() {
        Map<Object, Object> map = Utils.getMap();
        map.put("pattedNumber", enrollListBean.getPattedNumber());
        OkHttpUtils.postResponse(NetUtil.PM_QRY_PRICELIST, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) {
                try {
                    String jsonStr = response.body().string();
                    LogUtil.d("图表信息：", jsonStr);
                    lineChartDataBean = new Gson().fromJson(jsonStr, LineChartDataBean.class);
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 加价
     */
    private void raisePrice(double price) {
        // Builds the raise request from the stored customer id, this enrollment's room and goods,
        // the bid and the price step.
        Map map = Utils.getMap();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        // The flow number is the invite code followed by whole seconds since the epoch; for
        // example, code X at 1000 s gives X1000.
        map.put("appFlowNum", SPUtils.getStr(this, "inviteCode") + System.currentTimeMillis() / 1000);//加价流水号前缀
        map.put("pattedNumber", enrollListBean.getPattedNumber());
        map.put("myprice", price);
        map.put("proGoodId", enrollListBean.getProGoodId());
        map.put("addPrice", enrollListBean.getPriceScope());
        map.put("roomId", enrollListBean.getRoomId());
        OkHttpUtils.postResponse(NetUtil.PM_RAISEPRICE, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) {
                try {
                    String jsonStr = response.body().string();
                    LogUtil.d("加价结果：", jsonStr);
                    BaseBean baseBean = new Gson().fromJson(jsonStr, BaseBean.class);
                    // A message about insufficient balance opens RechargeActivity; the message is
                    // shown in every case.
                    if (baseBean.getMessage().contains("余额不足")) {
                        AuctionHouseActivity.this.startActivity(new Intent(AuctionHouseActivity.this, RechargeActivity.class));
                    }
                    T.showMessageMiddle(AuctionHouseActivity.this, baseBean.getMessage());
                    // Refreshes the price list so the new raise shows without waiting for the next
                    // poll.
                    qryDiagramData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @OnClick({R.id.btn_addMoney, R.id.tv_goodsName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addMoney://抢购
                // Does not bid at once: the price list is fetched first, and the bid follows in
                // case 0 of doOnMainThread.
                qryPriceListForRaise();
                break;
            case R.id.tv_goodsName://商品详情
                Intent goodsIntent = new Intent(this, GoodsDetailActivity.class);
                // The goods detail screen is keyed by proGoodId.
                goodsIntent.putExtra("goodId", enrollListBean.getProGoodId());
                startActivity(goodsIntent);
                break;
        }
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0://点击加价
                // Without parsed data or a raise list there is no price to build on, so the click
                // does nothing.
                if (lineChartDataBean != null && lineChartDataBean.getRaisePriceList() != null) {

                    // With no raises yet, the first bid is the start price plus the step, for
                    // example 100 + 5 = 105, and no goods-price check is made.
                    if (lineChartDataBean.getRaisePriceList().size() == 0) {
                        raisePrice(BigDecimalUtils.add(enrollListBean.getStPrice(), enrollListBean.getPriceScope()));
                        return;
                    }
                    // The last entry of the server's list is taken as the latest price.
                    tv_nowPrice.setText("当前价：" + lineChartDataBean.getRaisePriceList().get(lineChartDataBean.getRaisePriceList().size() - 1).getMyprice());

                    // The next bid is the latest price plus the step, for example 120 + 5 = 125.
                    addPrice = BigDecimalUtils.add(lineChartDataBean.getRaisePriceList().get(lineChartDataBean.getRaisePriceList().size() - 1).getMyprice(), enrollListBean.getPriceScope());
                    // A bid above the goods price only shows a dialog; its listener has an empty
                    // body, so confirming sends no raise.
                    if ((new BigDecimal(addPrice)).compareTo(new BigDecimal(enrollListBean.getGoodPrice())) > 0) {
                        DialogUtils.sureCancleDialog("当前价格已超过商城购买价", this, okClickLinster);
                    } else {
                        raisePrice(addPrice);
                    }
                }
                break;
            case 1://图表定时轮询
                try {
                    // There is nothing to show before the first raise.
                    if (lineChartDataBean == null || lineChartDataBean.getRaisePriceList().size() == 0)
                        return;
                    double myprice = lineChartDataBean.getRaisePriceList().get(lineChartDataBean.getRaisePriceList().size() - 1).getMyprice();
                    BigDecimalUtils.sub(myprice, enrollListBean.getStPrice());
                    tv_nowPrice.setText("当前价：" + myprice);
                    // The record count is the number of raises in the list.
                    tv_peopleNumber.setText("抢购记录 | " + lineChartDataBean.getRaisePriceList().size() + "条");
                    List<LineChartDataBean.RaisePriceListBean> raisePriceListBeanList = new ArrayList<>(lineChartDataBean.getRaisePriceList());
                    // Reverses a copy so the newest raise appears first. lineChartDataBean keeps
                    // the server's order, which the raise in case 0 reads.
                    Collections.reverse(raisePriceListBeanList);
                    // Refills the adapter's list in place so notifyDataSetChanged sees the new
                    // rows.
                    raisePriceListBeans.clear();
                    raisePriceListBeans.addAll(raisePriceListBeanList);
                    auctionHouseListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Errors here are only logged, and the screen keeps its last values.
                    Log.e("异常", e.toString());
                }
                break;
        }
    }

    DialogUtils.OnOkClickLinster okClickLinster = new DialogUtils.OnOkClickLinster() {

        @Override
        public void onClickOk(int which) {
        }
    };

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // Toggles between the raise list and the chart; the title-right text names the view that
        // the next click switches to.
        if (lv_auction.getVisibility() == View.GONE) {
            lv_auction.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            tv_titleRight.setText("图表");
        } else {
            lv_auction.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
            tv_titleRight.setText("详情");
        }
    }

    /**
     * Created in onPostExecute on the main thread. It shows the time until opening while
     * sortStatus is 2, and the time until the end otherwise.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts milliseconds to whole seconds before formatting; for example, 65400 ms
            // gives 65.
            long leftTime = millisUntilFinished / 1000;
            if (enrollListBean.getSortStatus() == 2) {
                tv_Countdown.setText("本次抢购将于 " + TimeUtil.long2HmsTIme(leftTime) + " s后开始");
            } else {
                tv_Countdown.setText("本次抢购将于 " + TimeUtil.long2HmsTIme(leftTime) + " s后结束");
            }
        }

        @Override
        public void onFinish() {
            // At opening time, marks the room as open before fetching network time again, so the
            // next countdown runs to the end time with the end wording.
            if (enrollListBean.getSortStatus() == 2) {
                String endTime = enrollListBean.getEndTime();
                enrollListBean.setSortStatus(1);
                GetNetTimeTask getNetTimeTask = new GetNetTimeTask(AuctionHouseActivity.this, endTime);
                getNetTimeTask.execute();
            } else {
                tv_Countdown.setText("抢购结束");
            }
            // Cancels and clears this finished timer. The new timer is assigned later in
            // onPostExecute, after this callback returns, so it is not cleared here.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Shared by the start check in initView, by GetNetTimeTask and by onDestroy; null means no
     * countdown has started or the last one has finished.
     */
    private MyCountDownTimer timer;

    /**
     * 获取网络时间并开始倒计时
     */
    private class GetNetTimeTask extends AsyncTask<String, Integer, String> {
        /**
         * The target time string, either the open or the end time, which is passed to
         * TimeUtil.getLeftTime together with the network time.
         */
        private String endTime;
        private Context context;

        public GetNetTimeTask(Context context, String endTime) {
            this.context = context;
            this.endTime = endTime;
        }

        @Override
        protected String doInBackground(String... params) {
            // Reads the network time off the main thread and passes it on as a string.
            return TimeUtil.getNetTime() + "";
        }

        @Override
        protected void onPostExecute(String systemTime) {

            // The time left from network time to the target becomes the countdown length, with a
            // tick every 1000 ms.
            timer = new MyCountDownTimer(TimeUtil.getLeftTime(systemTime, endTime), 1000);
            timer.start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no more price requests start after the screen is gone, and stops the
        // countdown.
        if (task != null) task.cancel();
        if (timer != null) {
            timer.cancel();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    public int initLayout() {
        return R.layout.activity_auctionhouse;
    }
}
