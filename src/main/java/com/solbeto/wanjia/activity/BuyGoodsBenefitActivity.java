/*
 * Shows a promotional good passed in through the launching Intent, lets the user pick a delivery
 * address, and places an order paid with vouchers. initView fills the product views and starts the
 * account query. The parsed account is handed to doOnMainThread as message 0, which shows the
 * voucher balance. The address comes back from AddressSelectActivity in onActivityResult and must
 * be set before the buy button will submit. While the order request runs the button stays
 * disabled, and message 1, sent on success or failure, turns it back on.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AccountsBean;
import com.solbeto.wanjia.bean.AddressListBean;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.GoodsBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特惠购买页面
 */
public class BuyGoodsBenefitActivity extends BaseActivity {
    @BindView(R.id.tv_selectAddress)
    TextView tv_selectAddress;
    @BindView(R.id.view_address)
    LinearLayout view_address;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.tv_receiverPhone)
    TextView tv_receiverPhone;
    @BindView(R.id.tv_addressDetail)
    TextView tv_addressDetail;

    @BindView(R.id.iv_IconBuy)
    ImageView iv_IconBuy;
    @BindView(R.id.tv_nameBuy)
    TextView tv_nameBuy;
    @BindView(R.id.tv_priceBuy)
    TextView tv_priceBuy;
    @BindView(R.id.tv_numberBuy)
    TextView tv_numberBuy;
    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;
    @BindView(R.id.tv_myPoint)
    TextView tv_myPoint;
    @BindView(R.id.tv_canUseIntegral)
    TextView tv_canUseIntegral;
    @BindView(R.id.bt_buyDetermine)
    Button bt_buyDetermine;
    /**
     * Quantity sent in the order line; nothing in this class changes it, so every order here is
     * for one item.
     */
    private int count = 1;
    /**
     * Cash price of the good as text, set once in initView and sent as the line's sumAmt; it stays
     * empty when no good was passed in.
     */
    private String totalAmt = "";
    private String canUseIntegral = "0";
    /**
     * Delivery address from AddressSelectActivity; null until onActivityResult receives one, and
     * the buy button refuses to order while it is null.
     */
    private AddressListBean.AddressesBean addressesBean;
    private GoodsBean.ProductListBean goodBean;
    /**
     * Base URL that the good's image name is appended to before Picasso loads it.
     */
    private String url = "http://www.shop.example/images/";
    /**
     * Account data from qryData, read by doOnMainThread to show the voucher balance.
     */
    private AccountsBean accountsBean;

    @OnClick({R.id.tv_selectAddress, R.id.view_address, R.id.bt_buyDetermine})
    public void onBuyClick(View view) {
        // The hint text and the filled address block both open the address picker, whose result
        // arrives in onActivityResult under request code 111.
        switch (view.getId()) {
            case R.id.tv_selectAddress:
            case R.id.view_address:
                Intent intent = new Intent(this, AddressSelectActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.bt_buyDetermine:
                if (addressesBean == null) {
                    LogUtil.tS(this, "请选择地址");
                    return;
                }
                // Disabling the button blocks a second order while this one is pending; message 1
                // in doOnMainThread turns it back on.
                bt_buyDetermine.setEnabled(false);
                BigDecimal price = new BigDecimal(goodBean.getPrice());
                // The voucher price is rounded half up to a whole number, so a price of 12.5 is
                // sent as 13 and 12.4 as 12.
                BigDecimal roundedPrice = price.setScale(0, BigDecimal.ROUND_HALF_UP);
                buyGoodsByPoint(roundedPrice.intValue() + "");

                break;

        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_buygoodbenefit;
    }

    @Override
    public void initView() {
        setTitle(true, "特惠购买");
        // If the Intent lacks this extra, goodBean is null and the product views keep their layout
        // defaults, but the account query still runs.
        goodBean = (GoodsBean.ProductListBean) this.getIntent().getSerializableExtra("goodToBuyGoods");
        if (goodBean != null) {
            tv_nameBuy.setText(goodBean.getGoodName());
            tv_priceBuy.setText("¥" + goodBean.getGoodPrice());
            tv_totalAmt.setText("¥" + goodBean.getGoodPrice());
            // The voucher cost shown here is the unrounded price; the order sends the rounded one.
            tv_canUseIntegral.setText("支付代金券：" + goodBean.getPrice());

            totalAmt = goodBean.getGoodPrice() + "";

            Picasso.with(this).load(url + goodBean.getGoodImage()).placeholder(R.mipmap.logo).into(iv_IconBuy);

        }
        qryData();
    }

    /**
     * Posts the customer id from shared preferences with account type USER to the accounts
     * endpoint and keeps the parsed AccountsBean.
     */
    private void qryData() {
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        map.put("relateAccount", SPUtils.getStr(this, "customerId"));
        map.put("accountType", "USER");
        OkHttpUtils.postResponse(NetUtil.GETACCOUNTS, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The loading dialog is dismissed before parsing, so it closes even when the body
                // cannot be read or parsed.
                dismissLoading();
                try {
                    String result = response.body().string();
                    LogUtil.d("查询余额", result);
                    Gson gson = new Gson();
                    accountsBean = gson.fromJson(result, AccountsBean.class);
                    // No view is touched in the callback; message 0 leaves the balance text to
                    // doOnMainThread.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissLoading();
            }
        });
    }

    /**
     * 积分购买商品
     */
    private void buyGoodsByPoint(String roundedTotal) {
        // Builds an order with one line. The line's sumAmt carries the cash price from totalAmt,
        // the order's totalAmt carries the rounded voucher price passed in, and promotionType 1
        // marks the voucher purchase.
        JSONArray orderList = new JSONArray();
        JSONObject orderDetail = new JSONObject();
        JSONObject order = new JSONObject();
        try {
            orderDetail.put("storeId", goodBean.getStoreId());
            orderDetail.put("proGoodId", goodBean.getGoodId());
            orderDetail.put("count", count);
            orderDetail.put("sumAmt", totalAmt);
            orderList.put(orderDetail);
            order.put("customerId", SPUtils.getStr(this, "customerId"));
            // The address becomes one string: province, city, town and street, and detail joined
            // with no separator, then "::" and the receiver name, then "::" and the telephone.
            order.put("simpleAdd", addressesBean.getProvince() + addressesBean.getCity() + addressesBean.getTownAndStreet() + addressesBean.getAddress() + "::"
                    + addressesBean.getName() + "::" + addressesBean.getTelephone());
            order.put("payType", "1");
            // The current time in milliseconds serves as the app-side flow number for this
            // request.
            order.put("appFlowNum", System.currentTimeMillis());
            order.put("totalAmt", roundedTotal);
            order.put("orderList", orderList);
            order.put("promotionType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.d("代金券购买商品参数：", order.toString());
        OkHttpUtils.postResponse(NetUtil.BUYGOODS, order.toString(), new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The button is re-enabled before parsing, so a body that fails to parse still
                    // leaves it usable.
                    mHandler.sendEmptyMessage(1);
                    String result = response.body().string();
                    LogUtil.d("代金券购买商品结果：", result);
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    LogUtil.tS(BuyGoodsBenefitActivity.this, baseBean.getMessage());
                    // On code 0 the page closes; the server's message has already been toasted in
                    // every case.
                    if (baseBean.getCode() == 0) {
                        BuyGoodsBenefitActivity.this.finish();
                    }
                    // A message containing the insufficient-balance text opens RechargeActivity;
                    // this check runs even when finish was just called.
                    if (baseBean.getMessage().contains("余额不足")) {
                        startActivity(new Intent(BuyGoodsBenefitActivity.this, RechargeActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A failed request only restores the button; no message is shown.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        // Message 0 comes from qryData and message 1 from either order callback.
        switch (msg) {
            case 0:
                if (accountsBean != null) {
                    tv_myPoint.setText("我的代金券：" + accountsBean.getPoint());
                }
                break;
            case 1:
                bt_buyDetermine.setEnabled(true);
                break;
        }
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        try {
            // The result is read without checking requestCode or resultCode; if no Intent comes
            // back, the exception is caught and the earlier address stays.
            addressesBean = (AddressListBean.AddressesBean) data.getSerializableExtra("result");
            if (addressesBean != null) {
                // Once an address is set, the hint is hidden and the address block shown, and the
                // block stays clickable for picking again.
                tv_selectAddress.setVisibility(View.GONE);
                view_address.setVisibility(View.VISIBLE);
                view_address.setBackground(null);
                tv_receiverName.setText(addressesBean.getName());
                tv_receiverPhone.setText(addressesBean.getTelephone());
                tv_addressDetail.setText(addressesBean.getAddress());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
