/*
 * Lets a signed-in customer buy one product, paid partly from a shopping card and the rest in
 * cash. initView shows the product from the launching intent, wires the quantity control and the
 * card-amount field, then qryData fetches the customer's cards. Message 0 on mHandler turns the
 * first card and the current total into the card limit, canUseIntegral. The address comes back
 * from AddressSelectActivity through onActivityResult. On confirm, onBuyClick checks the address
 * and amount, disables the button and calls buyGoodsByShopCard, whose reply sends message 1 to
 * enable the button again.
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
import com.solbeto.wanjia.bean.AddressListBean;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.GoodsDetailBean;
import com.solbeto.wanjia.bean.QpCardBean;
import com.solbeto.wanjia.customview.AmountView;
import com.solbeto.wanjia.utils.BigDecimalUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyGoodsShopCardActivity extends BaseActivity {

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

    @BindView(R.id.et_shopCardNumber)
    EditText et_shopCardNumber;

    @BindView(R.id.tv_canUseIntegral)
    TextView tv_canUseIntegral;

    @BindView(R.id.amountView)
    AmountView amountView;

    @BindView(R.id.bt_buyDetermine)
    Button bt_buyDetermine;


    /**
     * Product passed in through the "goodToBuyGoods" extra; its price, stock, store and id feed
     * the display, the quantity limit and the order body.
     */
    private GoodsDetailBean.GoodBean goodBean;

    /**
     * Null until onActivityResult receives an address; the confirm button will not place an order
     * while it is null.
     */
    private AddressListBean.AddressesBean addressesBean;

    /**
     * First card from the card query; null until that reply arrives, and while null message 0
     * leaves the limit unchanged.
     */
    private QpCardBean.CardListBean cardListBean;

    /**
     * Starts at 1 to match the one-unit total that initView shows; onAmountChange keeps it equal
     * to the quantity control.
     */
    private int count=1;

    /**
     * Order total as a decimal string, price times count; it feeds the card limit and is sent as
     * sumAmt, as totalAmt and as the base for cashAmt.
     */
    private String totalAmt="";

    /**
     * Largest card amount allowed on this order. It stays "0" until the card reply, so any
     * non-zero entry typed before then counts as over the limit and is cleared.
     */
    private String canUseIntegral="0";

    /**
     * Prefix to which each product image name is appended for loading.
     */
    private String url="http://www.shop.example/files/";

    /**
     * Both address views open the picker with request code 111; the confirm button validates the
     * input and then submits.
     */
    @OnClick({R.id.tv_selectAddress,R.id.bt_buyDetermine,R.id.view_address})
    public void onBuyClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectAddress:
            case R.id.view_address:
                startActivityForResult(new Intent(BuyGoodsShopCardActivity.this, AddressSelectActivity.class),111);
                break;
            case R.id.bt_buyDetermine:
                //确定下单
                if (addressesBean == null) {
                    LogUtil.tS(BuyGoodsShopCardActivity.this, "请选择地址");
                    return;
                }
                // Disabled before the checks so a second tap cannot send a second order; every
                // early return below enables it again, and a sent order waits for message 1.
                bt_buyDetermine.setEnabled(false);
                String usedCardAmt = et_shopCardNumber.getText().toString();
                if (TextUtils.isEmpty(usedCardAmt)) {
                    LogUtil.tS(BuyGoodsShopCardActivity.this, "请输入要使用的购物卡金额");
                    bt_buyDetermine.setEnabled(true);
                    return;
                }
                // Checked again here: a lower quantity lowers the limit after the amount was typed.
                if (new BigDecimal(usedCardAmt).compareTo(new BigDecimal(canUseIntegral)) > 0) {
                    LogUtil.tS(BuyGoodsShopCardActivity.this, "输入金额有误，请重新输入");
                    et_shopCardNumber.setText("");
                    bt_buyDetermine.setEnabled(true);
                    return;
                }
                buyGoodsByShopCard(usedCardAmt);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_buygoodsshopcard;
    }

    @Override
    public void initView() {
        setTitle(true, "购物卡购买");

        goodBean = (GoodsDetailBean.GoodBean) getIntent().getSerializableExtra("goodToBuyGoods");

        if (goodBean != null) {
            tv_nameBuy.setText(goodBean.getGoodName());
            tv_priceBuy.setText("¥" + goodBean.getGoodPrice());
            tv_totalAmt.setText("¥" + goodBean.getGoodPrice());
            totalAmt=""+goodBean.getGoodPrice();
            Picasso.with(this).load(url + goodBean.getGoodImage()).placeholder(R.mipmap.logo).into(iv_IconBuy);
        }

        // The product's stock becomes the upper bound of the quantity control.
        amountView.setGoods_storage(goodBean.getGoodAmount());
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                count = amount;
                tv_numberBuy.setText("x" + amount);
                // BigDecimal.valueOf keeps the price's decimal form, so a price of 19.9 with
                // amount 3 gives "59.7" rather than a long binary fraction.
                BigDecimal money = BigDecimal.valueOf(goodBean.getGoodPrice()).multiply(new BigDecimal(amount+""));
                totalAmt=money.toString();
                tv_totalAmt.setText("总计：¥" + totalAmt);
                // Message 0 recomputes the card limit for the new total on the main thread.
                mHandler.sendEmptyMessage(0);

            }
        });

        et_shopCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is let through so the user can clear it; the confirm button
                // rejects an empty amount.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }

                // A lone decimal point is no number, and is refused like the other wrong entries.
                if (".".equals(s.toString()) || new BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) == 0
                        || new BigDecimal(s.toString()).compareTo(new BigDecimal("" + canUseIntegral)) > 0) {
                    LogUtil.tS(BuyGoodsShopCardActivity.this, "输入金额有误，请重新输入");
                    // Clearing the field runs this watcher again with empty text, which returns at
                    // the first check.
                    et_shopCardNumber.setText("");
                }

            }
        });

        // The card query starts after the listeners and totalAmt are set, so its message 0
        // computes the limit from the product price.
        qryData();

    }

    /**
     * Fetches the customer's cards using the stored customerId with the fixed type and status
     * values, and shows a loading state until the reply or failure.
     */
    private void qryData() {
        showLoading();
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        map.put("type", 1);
        map.put("status", 0);
        OkHttpUtils.postResponse(NetUtil.QRY_QPCARDLIST, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                dismissLoading();
                LogUtil.tS(BuyGoodsShopCardActivity.this, "网络错误!");
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                dismissLoading();
                try {
                    String result = response.body().string();
                    LogUtil.d("购物卡列表：", result);

                    Gson gson = new Gson();
                    QpCardBean resultBean = gson.fromJson(result, QpCardBean.class);
                    // Only the first card is used; a missing or empty list leaves cardListBean
                    // null and the limit at "0".
                    if (resultBean != null && resultBean.getCardList() != null && resultBean.getCardList().size() > 0) {
                        cardListBean = resultBean.getCardList().get(0);
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void buyGoodsByShopCard(String usedCardCash) {
        // Builds an order with one detail entry for this product, with its store, id, quantity and
        // total.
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
            // Address, name and phone are joined with "::" between them, the address part being
            // province, city, town and street, and detail run together.
            order.put("simpleAdd",
                    addressesBean.getProvince() + addressesBean.getCity() + addressesBean.getTownAndStreet() + addressesBean.getAddress() + "::" + addressesBean.getName() + "::" + addressesBean.getTelephone());
            order.put("payType", "1");
            order.put("appFlowNum", System.currentTimeMillis());
            order.put("totalAmt", totalAmt);
            order.put("orderList", orderList);
            order.put("shoppingCardNo", cardListBean.getCardNo());
            order.put("usedAmtInCard", usedCardCash);
            // Cash part is the total minus the card part: a total of 99 with 50 from the card
            // leaves 49.
            order.put("cashAmt", BigDecimalUtils.sub(totalAmt, usedCardCash));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        LogUtil.d("购物卡购买商品参数：", order.toString());
        OkHttpUtils.postResponse(NetUtil.BUYGOODS_SHOPCARD, order.toString(), new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(1);

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Sent before the body is read, so the button comes back even if parsing
                    // throws.
                    mHandler.sendEmptyMessage(1);
                    String result = response.body().string();
                    LogUtil.d("购物卡购买商品结果：", result);
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    LogUtil.tS(BuyGoodsShopCardActivity.this, baseBean.getMessage());
                    if (baseBean.getCode() == 0) {
                        finish();
                    }
                    // Checked separately from the code: a message about insufficient balance opens
                    // RechargeActivity.
                    if (baseBean.getMessage().contains("余额不足")) {
                        startActivity(new Intent(BuyGoodsShopCardActivity.this, RechargeActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        switch (msg) {
            //计算可用购物卡金额
            case 0:

                // Runs after the card reply and after each quantity change; with no card yet
                // nothing changes.
                if (cardListBean != null) {

                    double cardBalance = cardListBean.getCashValue();//购物卡余额
                    tv_myPoint.setText("我的购物卡金额：" + cardBalance + "");
                    // For a total of 99, half is 49.5 and its ceiling is 50; a balance of 80 gives
                    // a limit of "50.0", a balance of 30 gives "30.0".
                    double maxCardAmt = BigDecimalUtils.mul(totalAmt, "0.50");//当前能使用的最大额度

                    //计算最大可用金额
                    if (cardBalance > Math.ceil(maxCardAmt)) {
                        tv_canUseIntegral.setText("可用购物卡金额：" + Math.ceil(maxCardAmt) + "");
                        canUseIntegral = "" + Math.ceil(maxCardAmt);

                    } else {//余额不超过最大额度时，可用最大值为余额
                        tv_canUseIntegral.setText("可用购物卡金额：" + cardBalance + "");
                        canUseIntegral = "" + cardBalance;
                    }
                }
                break;
            // Reply or failure of the order request; the confirm button can be used again.
            case 1:
                bt_buyDetermine.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            //接收选择地址的返回值
            addressesBean = (AddressListBean.AddressesBean) data.getSerializableExtra("result");

            if (addressesBean != null) {
                tv_selectAddress.setVisibility(View.GONE);
                view_address.setVisibility(View.VISIBLE);
                // Clears the view's background once a real address is shown in it.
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
