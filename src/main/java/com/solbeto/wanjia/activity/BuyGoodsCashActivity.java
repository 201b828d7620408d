/*
 * Shows a good passed in through the launching Intent, lets the user set a quantity and a delivery
 * address, and places an order paid from the account balance. initView fills the product views,
 * wires the quantity control to recompute the total, and starts an account query whose result is
 * only stored. The address comes back from AddressSelectActivity in onActivityResult and must be
 * set before the buy button submits. While the order request runs the button stays disabled, and
 * message 1 from either callback turns it back on in doOnMainThread.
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
import com.solbeto.wanjia.bean.GoodsDetailBean;
import com.solbeto.wanjia.customview.AmountView;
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
 * 购买商品页面
 */
public class BuyGoodsCashActivity extends BaseActivity {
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
    @BindView(R.id.amountView)
    AmountView amountView;
    @BindView(R.id.bt_buyDetermine)
    Button bt_buyDetermine;
    /**
     * Quantity chosen in amountView, starting at 1 and sent as the order line's count.
     */
    private int count = 1;
    /**
     * Order total as text: the unit price until the quantity changes, then price times count
     * worked out in BigDecimal.
     */
    private String totalAmt = "";
    private double cashAmt = 0;
    private AddressListBean.AddressesBean addressesBean;
    /**
     * Good taken from the Intent extra goodToBuyGoods; its name, price, stock, ids and image drive
     * the page and the order.
     */
    private GoodsDetailBean.GoodBean goodBean;
    private String url = "http://www.shop.example/images/";
    private AccountsBean accountsBean;

    @OnClick({R.id.tv_selectAddress, R.id.view_address, R.id.bt_buyDetermine})
    public void onBuyClick(View view) {
        // The address hint and the address block both open the picker under request code 111,
        // answered in onActivityResult.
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
                // The button stays disabled until an order callback sends message 1.
                bt_buyDetermine.setEnabled(false);
                buyGoodsByMoney();
                break;

        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_buygoodscrash;
    }

    @Override
    public void initView() {
        setTitle(true, "余额购买");
        goodBean = (GoodsDetailBean.GoodBean) getIntent().getSerializableExtra("goodToBuyGoods");
        if (goodBean != null) {
            tv_nameBuy.setText(goodBean.getGoodName());
            tv_priceBuy.setText("¥" + goodBean.getGoodPrice());
            tv_totalAmt.setText("¥" + goodBean.getGoodPrice());

            totalAmt = goodBean.getGoodPrice() + "";

            Picasso.with(this).load(url + goodBean.getGoodImage()).placeholder(R.mipmap.logo).into(iv_IconBuy);

        }
        amountView.setGoods_storage(goodBean.getGoodAmount());
        // Each quantity change updates count, the "x" label and the total together, so the order
        // always uses the last quantity shown.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                count = amount;
                tv_numberBuy.setText("x" + count);
                // Building from Double.toString keeps the decimal as printed. A price of 19.9
                // stays 19.9, while new BigDecimal(19.9) would carry the double's binary error
                // into a long fraction.
                BigDecimal unitPrice = new BigDecimal(Double.toString(goodBean.getGoodPrice()));
                BigDecimal totalPrice = unitPrice.multiply(new BigDecimal(count + ""));
                // BigDecimal.toString keeps the price's scale, so 19.9 times 3 gives "59.7" and
                // 20.0 times 2 gives "40.0".
                totalAmt = totalPrice.toString();
                tv_totalAmt.setText("总计：¥" + totalAmt);
            }
        });
        qryData();
    }

    /**
     * Queries the customer's USER account; the parsed AccountsBean is kept in accountsBean, and no
     * view here shows it.
     */
    private void qryData() {
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        map.put("relateAccount", SPUtils.getStr(this, "customerId"));
        map.put("accountType", "USER");
        OkHttpUtils.postResponse(NetUtil.GETACCOUNTS, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The loading dialog is dismissed before parsing, so it closes even when parsing
                // fails.
                dismissLoading();
                try {
                    String result = response.body().string();
                    LogUtil.d("查询余额", result);
                    Gson gson = new Gson();
                    accountsBean = gson.fromJson(result, AccountsBean.class);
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
     * 购买商品
     */
    private void buyGoodsByMoney() {
        // Sends an order with one line. The line's sumAmt and the order's totalAmt are both the
        // current totalAmt, and promotionType 0 sets it apart from the voucher page's 1.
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
            // Address string: province, city, town and street, and detail run together, then "::"
            // and the name, then "::" and the telephone.
            order.put("simpleAdd", addressesBean.getProvince() + addressesBean.getCity() + addressesBean.getTownAndStreet() + addressesBean.getAddress() + "::"
                    + addressesBean.getName() + "::" + addressesBean.getTelephone());
            order.put("payType", "1");
            // The current time in milliseconds serves as the app-side flow number for this
            // request.
            order.put("appFlowNum", System.currentTimeMillis());
            order.put("totalAmt", totalAmt);
            order.put("orderList", orderList);
            order.put("promotionType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.d("余额购买商品参数：", order.toString());
        OkHttpUtils.postResponse(NetUtil.BUYGOODS, order.toString(), new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The button is re-enabled before the body is parsed, so a parse failure still
                    // leaves it usable.
                    mHandler.sendEmptyMessage(1);
                    String result = response.body().string();
                    LogUtil.d("余额购买商品结果：", result);
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    LogUtil.tS(BuyGoodsCashActivity.this, baseBean.getMessage());
                    // On code 0 the page closes after the server's message has been toasted.
                    if (baseBean.getCode() == 0) {
                        BuyGoodsCashActivity.this.finish();
                    }
                    // A message containing the insufficient-balance text opens RechargeActivity,
                    // even when finish was just called.
                    if (baseBean.getMessage().contains("余额不足")) {
                        startActivity(new Intent(BuyGoodsCashActivity.this, RechargeActivity.class));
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
        // Only message 1 is handled here, since the account query sends no message.
        switch (msg) {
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
            // The result is read without checking the request or result code; if no Intent comes
            // back, the exception is caught and the earlier address stays.
            addressesBean = (AddressListBean.AddressesBean) data.getSerializableExtra("result");
            if (addressesBean != null) {
                // With an address set, the hint is hidden and the address block shown, and the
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
