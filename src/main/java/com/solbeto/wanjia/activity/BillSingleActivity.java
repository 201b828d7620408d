/*
 * Shows the details of one account record received under the key accountRecord. The first three
 * characters of its business code pick the kind of record and the next three the variant. Kinds
 * 001 and 004 fetch a shop order by order id or out_trade_no, and message 0 draws one row per item
 * with name, count and unit price. Kind 006 fetches an auction detail and message 1 draws a single
 * row with the product name and a count of 1. The network callbacks only store the parsed bean and
 * send a message; doOnMainThread then adds the rows to lySingleBillFoodList.
 */
package com.solbeto.wanjia.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AuctionBillDetailBean;
import com.solbeto.wanjia.bean.BillListBean;
import com.solbeto.wanjia.bean.ShopOrderDetailBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class BillSingleActivity extends BaseActivity {

    /**
     * Read from the intent in initView; it must be present there, since its getters are called
     * straight away.
     */
    private BillListBean.AcctListBean mAccountsBeans;
    @BindView(R.id.tv_single_bill_time)
    TextView tvSingleBillTime;
    @BindView(R.id.tv_single_bill_store_name)
    TextView tvSingleBillStoreName;
    @BindView(R.id.tv_single_bill_order_id)
    TextView tvSingleBillOrderId;
    @BindView(R.id.ly_single_bill_food_list)
    LinearLayout lySingleBillFoodList;
    @BindView(R.id.tv_single_bill_money)
    TextView tvSingleBillMoney;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Set to 1 for kind 001 and 4 for kind 004; kind 006 leaves it at 0.
     */
    private int storeType;
    private ShopOrderDetailBean shopOrderDetailBean;
    private AuctionBillDetailBean auctionBillDetailBean;

    @Override
    public int initLayout() {
        return R.layout.activity_single_bill;
    }

    @Override
    public void initView() {
        setTitle(true, "流水详细信息");
        mAccountsBeans = (BillListBean.AcctListBean) getIntent().getSerializableExtra("accountRecord");
        tvSingleBillTime.setText("下单时间：" + mAccountsBeans.getCreateTime());
        tvSingleBillMoney.setText("金\t\t\t额：¥" + mAccountsBeans.getAdjAmt());
        tvSingleBillStoreName.setText("商\t\t\t家：商城");
        tvSingleBillOrderId.setText("订\t单\t号：" + mAccountsBeans.getOrderId());
        String code = mAccountsBeans.getBusiCode();
        // The code needs at least six characters or substring throws; e.g. "001001" gives kind
        // "001" and variant "001".
        String busiType = code.substring(0, 3);
        String busiSubType = code.substring(3, 6);
        LogUtil.e("code", busiType + " " + busiSubType);
        // A kind other than 001, 006 or 004 fetches nothing, leaving only the header texts.
        switch (busiType) {
            case "001":
                storeType = 1;
                switch (busiSubType) {
                    case "000":
                        // Variant 000 looks up by orderId; variant 001 looks up by out_trade_no
                        // and shows that number instead. Any other variant fetches nothing.
                        getSnackOrShopData(mAccountsBeans.getOrderId());
                        break;
                    case "001":
                        getSnackOrShopData(mAccountsBeans.getOut_trade_no());
                        tvSingleBillOrderId.setText("订\t单\t号：" + mAccountsBeans.getOut_trade_no());
                        break;
                }
                break;
            case "006":
                // Hidden because the auction row drawn in case 1 has no price column.
                tv_price.setVisibility(View.GONE);
                Map<Object, Object> params = Utils.getMap();
                // Uses out_trade_no unless TextUtils.isEmpty finds it null or zero-length, then
                // falls back to the order id.
                params.put("pattedNumber", TextUtils.isEmpty(mAccountsBeans.getOut_trade_no())
                        ? mAccountsBeans.getOrderId() : mAccountsBeans.getOut_trade_no());
                OkHttpUtils.postResponse(NetUtil.AUCTIONORDERDETAIL, params, new OkHttpUtils.MyResPonse() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        try {
                            String result = response.body().string();
                            LogUtil.d("查询抢购流水详情：", result);
                            auctionBillDetailBean = new Gson().fromJson(result, AuctionBillDetailBean.class);
                            // Sent only after a successful parse; a thrown exception is swallowed
                            // and no message is sent.
                            mHandler.sendEmptyMessage(1);
                        } catch (Exception e) {

                        }
                    }
                });
                break;
            case "004":
                storeType = 4;
                switch (busiSubType) {
                    case "000":
                        getSnackOrShopData(mAccountsBeans.getOrderId());
                        break;
                    case "001":
                        getSnackOrShopData(mAccountsBeans.getOut_trade_no());
                        tvSingleBillOrderId.setText("订\t单\t号：" + mAccountsBeans.getOut_trade_no());
                        break;
                }
                break;
        }
    }

    /**
     * Used by kinds 001 and 004: it posts the id, stores the parsed order in shopOrderDetailBean
     * and sends message 0.
     */
    private void getSnackOrShopData(String orderId) {
        Map<Object, Object> params = Utils.getMap();
        params.put("orderId", orderId);
        OkHttpUtils.postResponse(NetUtil.SHOPMALLORDERDETAIL, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("查询流水详情：", result);
                    shopOrderDetailBean = new Gson().fromJson(result, ShopOrderDetailBean.class);
                    // The field is written on the callback thread and read in doOnMainThread only
                    // after this message arrives.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                // A failed parse, or a reply without an order or its items, draws nothing.
                if (shopOrderDetailBean == null || shopOrderDetailBean.getOrder() == null
                        || shopOrderDetailBean.getOrder().getOrderItems() == null) {
                    break;
                }
                List<ShopOrderDetailBean.OrderBean.OrderItemsBean> mOrderItems = shopOrderDetailBean.getOrder().getOrderItems();
                // Builds one horizontal row per order item and appends it to the list layout.
                for (int i = 0; i < mOrderItems.size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    TextView nameView = new TextView(this);
                    TextView priceView = new TextView(this);
                    TextView countView = new TextView(this);
                    nameView.setText(mOrderItems.get(i).getGood().getGoodName());
                    // Unit price is the line total divided by the quantity, formatted "0.00"; e.g.
                    // smallSum 30 over number 3 shows "10.00".
                    priceView.setText(Utils.formatNumber(mOrderItems.get(i).getSmallSum()
                            / mOrderItems.get(i).getNumber(), "0.00"));
                    countView.setText(mOrderItems.get(i).getNumber() + "");
                    // setPadding takes pixels, so the row spacing does not scale with screen
                    // density.
                    linearLayout.setPadding(12, 6, 6, 6);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    // 名称列权重为2，其余列权重为1
                    LinearLayout.LayoutParams nameParams
                            = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 2);
                    // One params object serves both the price and count views; with weights 2:1:1
                    // the name gets half the row width.
                    LinearLayout.LayoutParams otherViewParams
                            = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    nameView.setLayoutParams(nameParams);
                    priceView.setLayoutParams(otherViewParams);
                    priceView.setGravity(Gravity.CENTER);
                    countView.setLayoutParams(otherViewParams);
                    countView.setGravity(Gravity.CENTER);

                    nameView.setTextColor(getResources().getColor(android.R.color.black));
                    priceView.setTextColor(getResources().getColor(android.R.color.black));
                    countView.setTextColor(getResources().getColor(android.R.color.black));
                    linearLayout.addView(nameView);
                    // Count is added before price, so the columns read name, count, price.
                    linearLayout.addView(countView);
                    linearLayout.addView(priceView);

                    lySingleBillFoodList.addView(linearLayout);
                }
                break;
            case 1:
                // Draws a row only when the parse succeeded and the reply holds a product; the
                // count is always "1".
                if (auctionBillDetailBean != null && auctionBillDetailBean.getPattedProduct() != null) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    TextView nameView = new TextView(this);
                    TextView countView = new TextView(this);
                    nameView.setText(auctionBillDetailBean.getPattedProduct().getFoodName());
                    countView.setText("1");
                    linearLayout.setPadding(12, 6, 6, 6);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    // 名称列权重为2，数量列权重为1
                    LinearLayout.LayoutParams nameParams
                            = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 2);
                    // Weights 2:1 give the name two thirds of the row and the count one third.
                    LinearLayout.LayoutParams otherViewParams
                            = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    nameView.setLayoutParams(nameParams);
                    countView.setLayoutParams(otherViewParams);
                    countView.setGravity(Gravity.CENTER);

                    nameView.setTextColor(getResources().getColor(android.R.color.black));
                    countView.setTextColor(getResources().getColor(android.R.color.black));
                    linearLayout.addView(nameView);
                    linearLayout.addView(countView);

                    lySingleBillFoodList.addView(linearLayout);
                }
                break;
        }
    }
}
