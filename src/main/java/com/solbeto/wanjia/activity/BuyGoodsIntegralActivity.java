/*
 * Screen for buying one product with vouchers and cash. It shows the product passed in the intent,
 * lets the user pick a quantity and a delivery address, loads the voucher balance and posts an
 * order. Each quantity change recomputes totalAmt and sends message 0, and the account reply sends
 * message 0 too; this matches doOnMainThread's case 0, which sets the voucher cap canUseIntegral.
 * The typed voucher value is checked against that cap as it is typed and again on confirm. The
 * confirm button stays disabled while the order request runs, and message 1 enables it again when
 * the request returns or fails.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.solbeto.wanjia.utils.BigDecimalUtils;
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
 * 说明：使用代金券购买商品
 */

public class BuyGoodsIntegralActivity extends BaseActivity {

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
    @BindView(R.id.tv_myPoint)
    TextView tv_myPoint;
    @BindView(R.id.et_integral)
    EditText et_integral;
    @BindView(R.id.tv_canUseIntegral)
    TextView tv_canUseIntegral;
    @BindView(R.id.bt_buyDetermine)
    Button bt_buyDetermine;

    /**
     * Null until an address is picked in onActivityResult; confirm will not place an order while
     * it is null.
     */
    private AddressListBean.AddressesBean addressesBean;
    private GoodsDetailBean.GoodBean goodBean;
    private AccountsBean accountsBean;
    /**
     * Quantity ordered. It starts at 1, the amount listener updates it, and it is sent as the
     * order line's count.
     */
    private int count = 1;
    /**
     * Total as a decimal string: the unit price at first, then unit price times quantity. It feeds
     * the voucher cap and the order's totalAmt, sumAmt and cashAmt.
     */
    private String totalAmt = "";
    /**
     * Largest voucher value the user may enter. It stays "0" until the account reply arrives, so
     * every positive entry is rejected before then.
     */
    private String canUseIntegral = "0";

    private String url = "http://www.shop.example/store/";

    @Override
    public int initLayout() {
        return R.layout.activity_buygoodintegral;
    }

    @Override
    public void initView() {
        setTitle(true, "代金券优惠");
        // The product arrives as a Serializable extra under goodToBuyGoods; without it the product
        // views keep their layout text.
        goodBean = (GoodsDetailBean.GoodBean) getIntent().getSerializableExtra("goodToBuyGoods");
        if (goodBean != null) {
            tv_nameBuy.setText(goodBean.getGoodName());
            tv_priceBuy.setText("¥" + goodBean.getGoodPrice());
            tv_totalAmt.setText("¥" + goodBean.getGoodPrice());
            totalAmt = goodBean.getGoodPrice() + "";
            // The image path is appended to url, and the logo shows while the image loads.
            Picasso.with(this).load(url + goodBean.getGoodImage()).placeholder(R.mipmap.logo).into(iv_IconBuy);
        }
        amountView.setGoods_storage(goodBean.getGoodAmount());
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                count = amount;
                tv_numberBuy.setText("x" + amount);
                // The price goes through Double.toString so BigDecimal gets its short decimal
                // form, e.g. 19.9 times 3 gives exactly 59.7.
                BigDecimal unitPrice = new BigDecimal(Double.toString(goodBean.getGoodPrice()));
                BigDecimal quantity = new BigDecimal("" + amount);
                BigDecimal totalPrice = unitPrice.multiply(quantity);
                totalAmt = totalPrice.toString();
                tv_totalAmt.setText("总计：¥" + totalAmt);
                // Asks for the voucher cap to be recomputed from the new total.
                mHandler.sendEmptyMessage(0);
            }
        });

        et_integral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is accepted so the user can retype. Clearing the field below
                // calls this method again, and it stops here.
                if (TextUtils.isEmpty(editable.toString())) return;
                // Zero, or any value above canUseIntegral, clears the field; e.g. with a cap of
                // 85, typing 90 is rejected.
                if (Integer.parseInt(editable.toString()) == 0 || Integer.parseInt(editable.toString()) > Integer.parseInt(canUseIntegral)){
                    LogUtil.tS(BuyGoodsIntegralActivity.this,"输入代金券有误，请重新输入");
                    et_integral.setText("");
                }
            }
        });
        // The balance is fetched after the listeners are set, so its reply computes the cap from
        // the current total.
        qryData();
    }

    private void qryData() {
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        // The account is looked up by the customer id stored in preferences, with account type
        // USER.
        map.put("relateAccount", SPUtils.getStr(this, "customerId"));
        map.put("accountType", "USER");

        OkHttpUtils.postResponse(NetUtil.GETACCOUNTS, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                dismissLoading();
                try {
                    String responseStr = response.body().string();
                    LogUtil.d("查询余额", responseStr);
                    // If the reply fails to parse, accountsBean keeps its previous value and the
                    // cap is not recomputed.
                    accountsBean = new Gson().fromJson(responseStr, AccountsBean.class);
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // On failure no balance is shown and canUseIntegral keeps its previous value,
                // which is "0" on first load.
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.tv_selectAddress, R.id.view_address, R.id.bt_buyDetermine})
    public void onBuyClick(View view) {
        switch (view.getId()) {

            case R.id.tv_selectAddress:
            case R.id.view_address:
                // Both address views open the picker. onActivityResult reads the reply without
                // checking request code 111.
                startActivityForResult(new Intent(this, AddressSelectActivity.class), 111);
                break;

            case R.id.bt_buyDetermine:
                if (addressesBean == null) {
                    LogUtil.tS(this,"请选择地址");
                    return;
                }

                String integralVal = et_integral.getText().toString();
                if (TextUtils.isEmpty(integralVal)){
                    LogUtil.tS(this,"请输入要使用的代金券");
                    return;
                }
                // Checked again here: a lower quantity lowers the cap after the value was typed.
                if (Integer.parseInt(integralVal) > Integer.parseInt(canUseIntegral)){
                    LogUtil.tS(this,"输入代金券有误，请重新输入");
                    et_integral.setText("");
                    return;
                }
                // Disabled before sending, so further taps cannot post a second order while this
                // one is pending.
                bt_buyDetermine.setEnabled(false);
                buyGoodsByPoint(integralVal);
                break;
        }
    }

    /**
     * 代金券购买商品
     */
    private void buyGoodsByPoint(String integralVal) {
        // Builds a single order line for this product inside orderList, then the order body that
        // wraps it.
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
            // Province, city, town and street, and address are joined with no separator, followed
            // by name and telephone, each after "::".
            order.put("simpleAdd", addressesBean.getProvince() + addressesBean.getCity() + addressesBean.getTownAndStreet() + addressesBean.getAddress() + "::" + addressesBean.getName() + "::" + addressesBean.getTelephone());
            order.put("payType", "1");
            // appFlowNum is the current time in milliseconds.
            order.put("appFlowNum", System.currentTimeMillis());
            order.put("totalAmt", totalAmt);
            order.put("orderList", orderList);
            order.put("point",integralVal);

            // cashAmt is derived from totalAmt and the voucher value by BigDecimalUtils.sub.
            order.put("cashAmt", BigDecimalUtils.sub(totalAmt,integralVal));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        LogUtil.d("代金券购买商品参数：", order.toString());
        // The order is posted as a JSON string, whereas qryData passes a map.
        OkHttpUtils.postResponse(NetUtil.BUYGOODS_POINT, order.toString(), new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Re-enabling the button comes first, so a failure while reading or parsing
                    // the body cannot leave it disabled.
                    mHandler.sendEmptyMessage(1);
                    String responseStr = response.body().string();
                    LogUtil.d("代金券购买商品结果：", responseStr);
                    BaseBean baseBean = new Gson().fromJson(responseStr, BaseBean.class);
                    LogUtil.tS(BuyGoodsIntegralActivity.this, baseBean.getMessage());
                    // The reply message is shown in every case; only code 0 closes the screen.
                    if (baseBean.getCode() == 0) {
                        finish();
                    }
                    // A message containing 余额不足 opens the recharge screen, whatever the code.
                    if (baseBean.getMessage().contains("余额不足")){
                        startActivity(new Intent(BuyGoodsIntegralActivity.this, RechargeActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void doOnMainThread(int what) {
        // The base handling runs before this screen's own cases.
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                if (accountsBean != null) {
                    long point = accountsBean.getPoint();
                    tv_myPoint.setText("我的代金券：" + point);
                    // The cap is BigDecimalUtils.mul of totalAmt and "0.85", rounded up by
                    // Math.ceil to a whole number.
                    long canUse = new Double(Math.ceil(BigDecimalUtils.mul(totalAmt,"0.85"))).longValue();
                    // canUseIntegral becomes the smaller of the rounded value and the balance,
                    // e.g. a balance of 40 against 51 gives 40. When the two are equal, the
                    // balance branch gives the same number.
                    if (point > canUse){
                        tv_canUseIntegral.setText("可用代金券：" + canUse);
                        canUseIntegral = canUse + "";
                    }else {
                        tv_canUseIntegral.setText("可用代金券：" + point);
                        canUseIntegral = point + "";
                    }

                }
                break;
            case 1:
                bt_buyDetermine.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A missing result extra sets addressesBean to null and leaves the views unchanged, so
            // confirm asks for an address again. A null data intent throws before the assignment
            // and is caught here.
            addressesBean = (AddressListBean.AddressesBean) data.getSerializableExtra("result");
            if (addressesBean != null) {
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
