/*
 * Shows the details of one shop order. initView takes the list item passed under
 * "orderlistToDetail", posts its orderId to the order detail endpoint, parses the JSON reply into
 * shopOrderDetailBean and sends message 0. doOnMainThread then writes the order time, id, first
 * item, total and split address into the bound views. Without that extra no request is made and
 * the views keep their layout text. Network and parse failures are only printed and nothing is
 * shown to the user.
 */
package com.solbeto.wanjia.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.ShopOrderDetailBean;
import com.solbeto.wanjia.bean.ShopOrderListBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

public class OrderDetailShopActivity extends BaseActivity {
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_orderStorePhone)
    TextView tv_orderStorePhone;
    @BindView(R.id.tv_recevierName)
    TextView tv_recevierName;

    @BindView(R.id.tv_orderGoodName)
    TextView tv_orderGoodName;
    @BindView(R.id.tv_orderGoodCount)
    TextView tv_orderGoodCount;
    @BindView(R.id.tv_orderAddress)
    TextView tv_orderAddress;
    @BindView(R.id.tv_orderMoney)
    TextView tv_orderMoney;

    /**
     * Written by the response callback and read by doOnMainThread, so it stays null until a reply
     * parses.
     */
    private ShopOrderDetailBean shopOrderDetailBean;
    @Override
    public void initView() {
        setTitle(true, "订单详情");
        ShopOrderListBean.OrderListBean orderlistToDetail = (ShopOrderListBean.OrderListBean) getIntent().getSerializableExtra("orderlistToDetail");
        if (orderlistToDetail != null){
            // The request map comes from Utils.getMap, and the only entry added here is orderId.
            Map<Object,Object> map = Utils.getMap();
            map.put("orderId", orderlistToDetail.getOrderId());
            OkHttpUtils.postResponse(NetUtil.SHOPMALLORDERDETAIL, map, new OkHttpUtils.MyResPonse() {
                @Override
                public void onFailure(Request request, IOException e) {

                }

                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        // A body that cannot be read or parsed lands in the catch, no message 0 is
                        // sent and the views are never filled.
                        String result = response.body().string();
                        LogUtil.d("商城订单详情", result);
                        shopOrderDetailBean = new Gson().fromJson(result, ShopOrderDetailBean.class);
                        // doOnMainThread fills the views only for message 0, the one sent once
                        // the detail has been parsed.
                        mHandler.sendEmptyMessage(0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_orderdetail_shop;
    }

    @Override
    public void doOnMainThread(int what) {
        // The parent handling runs first for every message code, and only code 0 is handled here.
        super.doOnMainThread(what);
        if (what == 0){
            try {
                if (shopOrderDetailBean != null)
                {
                    ShopOrderDetailBean.OrderBean order = shopOrderDetailBean.getOrder();
                    tv_ordertime.setText("订单时间："+order.getBookTime());
                    tv_orderId.setText("订单号："+order.getOrderId());
                    // Only the first order item is shown. An empty item list throws here, and the
                    // catch leaves this view and every view below it unset, while time and id are
                    // already written.
                    tv_orderGoodName.setText("商  品："+order.getOrderItems().get(0).getGood().getGoodName());
                    tv_orderGoodCount.setText("数  量："+order.getOrderItems().get(0).getNumber());
                    tv_orderMoney.setText("总金额：¥"+order.getOrderAmt());
                    // The address string holds address, receiver and phone joined by "::". For
                    // example "A::B::C" fills the address with A, the receiver with B and the
                    // phone with C. With fewer than three parts the array index throws, the catch
                    // runs, and the views set before that point keep their new text.
                    String[] simpleAdd = order.getSimpleAdd().split("::");
                    tv_orderAddress.setText("收货地址："+simpleAdd[0]);
                    tv_recevierName.setText("收货人："+simpleAdd[1]);
                    tv_orderStorePhone.setText("收货电话："+simpleAdd[2]);

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
