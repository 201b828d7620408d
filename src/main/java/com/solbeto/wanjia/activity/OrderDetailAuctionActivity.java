/*
 * Shows one auction order, passed in as a serializable extra, and offers two actions on it. Taking
 * the goods opens AddressSelectActivity, and the returned address triggers doTakeGoods, which
 * posts it joined with the receiver's name and phone by "::", the same format initView splits
 * apart. Exchanging asks for confirmation in a dialog, and then doExchange posts the order's
 * pattedNumber and id. Both requests show the server message and close the screen on code 0, but
 * only the take-goods path shows a loading dialog.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AddressListBean;
import com.solbeto.wanjia.bean.AuctionOrderListBean;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

/**
 * 竞拍订单的详情
 * 显示拿货兑换
 */
public class OrderDetailAuctionActivity extends BaseActivity{
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_orderGoodName)
    TextView tv_orderGoodName;
    @BindView(R.id.tv_orderMoney)
    TextView tv_orderMoney;
    @BindView(R.id.tv_orderAddress)
    TextView tv_orderAddress;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.tv_receiverPhone)
    TextView tv_receiverPhone;

    @BindView(R.id.bt_takeTheGoods)
    Button bt_takeTheGoods;
    @BindView(R.id.bt_exchangeToCard)
    Button bt_exchangeToCard;


    /**
     * Set in initView from the intent, and both request methods read its pattedNumber and id.
     */
    private AuctionOrderListBean.PattedProductListBean productListBean;
    /**
     * Filled only by onActivityResult, just before doTakeGoods reads it.
     */
    private AddressListBean.AddressesBean addressesBean;
    @Override
    public int initLayout() {
        return R.layout.activity_orderdetail_auction;
    }

    @Override
    public void initView() {
        setTitle(true,"订单详情");

        productListBean = (AuctionOrderListBean.PattedProductListBean) getIntent().getSerializableExtra("orderlistToDetail");

        // Without the extra the screen keeps its layout text and both buttons stay enabled.
        if(productListBean != null){
            tv_ordertime.setText("订单时间："+productListBean.getDateTime());
            tv_orderId.setText("订单号："+productListBean.getAppFlowNum());
            tv_orderGoodName.setText("商  品："+productListBean.getGoodName());
            tv_orderMoney.setText("订单金额：¥"+productListBean.getMyprice());
            String receivedAddress = productListBean.getReceivedAddress();
            // The limit -1 keeps a trailing empty part, e.g. an empty phone in "addr::name::".
            String[] addressParts = receivedAddress.split("::", -1);
            // Example: "Road 1::Li::139" gives the parts Road 1, Li and 139. Split always returns
            // at least one part, so the first is always shown as the remark.
            tv_orderAddress.setText("备注："+addressParts[0]);

            // A string without "::" yields one part, so the receiver views are not made visible;
            // with both separators the name and phone fill them.
            if(addressParts.length>1){
                tv_receiverName.setVisibility(View.VISIBLE);
                tv_receiverName.setText("收货人："+addressParts[1]);
                tv_receiverPhone.setVisibility(View.VISIBLE);
                tv_receiverPhone.setText("收货电话："+addressParts[2]);
            }

            // Any status other than 1 disables both actions, so only status-1 orders can be taken
            // or exchanged from this screen.
            if(productListBean.getStatus() != 1){
                bt_exchangeToCard.setEnabled(false);
                bt_takeTheGoods.setEnabled(false);
            }
        }

    }

    @OnClick({R.id.bt_takeTheGoods , R.id.bt_exchangeToCard})
    public void onBtnClick(View view){
        switch (view.getId()){
            // The chosen address comes back through onActivityResult, which reads its "result"
            // extra and calls doTakeGoods.
            case R.id.bt_takeTheGoods:
                //拿货，先选择收货地址
                startActivityForResult(new Intent(this,AddressSelectActivity.class),111);
                break;

            case R.id.bt_exchangeToCard:
                //转为购物卡
                DialogUtils.twoButtonDialogForDeleteTable("是否将此商品兑换为购物卡", OrderDetailAuctionActivity.this, new DialogUtils.OnOkClickLinster() {
                    @Override
                    public void onClickOk(int buttonId) {

                        // Only buttonId 0 runs the exchange, and other buttons leave the order as
                        // it is.
                        if(buttonId == 0){
                            //确定兑换
                            doExchange();
                        }
                    }
                });
                break;
        }
    }

    /**拿货, 需要发起网络请求
     */
    private void doTakeGoods(){
        // The loading dialog opened here is closed in both callbacks, on failure as well as on a
        // reply.
        showLoading();
        Map<Object , Object> params = Utils.getMap();
        params.put("pattedNumber" , productListBean.getPattedNumber());
        //收货地址在此处拼接：province + city + townAndStreet + address + "::" + name + "::" + telephone
        params.put("receivedAddress" ,
                addressesBean.getProvince() + addressesBean.getCity() +
                        addressesBean.getTownAndStreet()+ addressesBean.getAddress() + "::" +
                        addressesBean.getName() + "::" + addressesBean.getTelephone() );
        // The order id travels with pattedNumber, the same pair that doExchange sends.
        params.put("id" , productListBean.getId());//order id
        OkHttpUtils.postResponse(NetUtil.PM_GETGOODS, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                dismissLoading(); // 取消dialog
            }

            @Override
            public void onResponse(Response response) throws IOException {
                dismissLoading(); // 取消dialog
                try {
                    String result = response.body().string();
                    LogUtil.d("拿货结果：",result);
                    BaseBean baseBean = new Gson().fromJson(result,BaseBean.class);
                    LogUtil.tS(OrderDetailAuctionActivity.this,baseBean.getMessage());
                    // A non-zero code only shows the message and keeps the screen open.
                    if(baseBean.getCode() == 0){
                        finish();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**拿货兑换为购物卡, 需要发起网络请求
     */
    private void doExchange(){
        Map<Object , Object> params = Utils.getMap();
        params.put("pattedNumber" , productListBean.getPattedNumber());
        params.put("id" , productListBean.getId());//order id
        // Unlike doTakeGoods, no loading dialog is shown here, and onFailure does nothing.
        OkHttpUtils.postResponse(NetUtil.PM_EXCHANGE, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("转换购物卡：",result);
                    BaseBean baseBean = new Gson().fromJson(result,BaseBean.class);
                    LogUtil.tS(OrderDetailAuctionActivity.this,baseBean.getMessage());
                    if(baseBean.getCode() == 0){
                        finish();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // If data is null the call throws and the catch skips the request. A missing "result"
            // extra also skips it through the null check below.
            addressesBean = (AddressListBean.AddressesBean) data.getSerializableExtra("result");
            if(addressesBean != null){
                // The remark shows only the address field, while doTakeGoods sends the full joined
                // address.
                tv_orderAddress.setText("备注："+addressesBean.getAddress());
                doTakeGoods();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
