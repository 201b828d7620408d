/*
 * Shows one product. initView sizes the banner and requests the product details for the goodId
 * from the launching intent. A code-0 reply fills the price, voucher, stock, name and description
 * views on the main thread, then triggers a second request for extra product data. That reply's
 * comma-separated file names are downloaded with one AsyncTask each and appended as images to a
 * layout. Any other code shows the server message and closes the screen. The three buy buttons
 * open different purchase screens, all passing the same product object.
 */
package com.solbeto.wanjia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.GoodDetailBeanAdd;
import com.solbeto.wanjia.bean.GoodsDetailBean;
import com.solbeto.wanjia.customview.Mylistview;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.T;
import com.solbeto.wanjia.utils.Utils;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_detailGoodPrice)
    TextView goodPrice;
    @BindView(R.id.tv_detailGoodCount)
    TextView goodCount;
    @BindView(R.id.tv_detailGoodJF)
    TextView tv_detailGoodJF;
    @BindView(R.id.tv_detailGoodsName)
    TextView goodsName;
    @BindView(R.id.tv_branchname)
    TextView tv_branchname;
    @BindView(R.id.tv_factoryName)
    TextView tv_factoryName;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.goodDetailBanner)
    Banner picBnner;
    @BindView(R.id.mylistview)
    Mylistview mylistview;
    @BindView(R.id.myLinearLayout)
    LinearLayout myLinearLayout;

    /**
     * Set by the first response only when its code is 0. It stays null until then, which is what
     * the buy buttons check.
     */
    private GoodsDetailBean goodsDetailBean;
    private String goodId;
    private List<String> images=new ArrayList<>();
    /**
     * Extra product data from the second request; it supplies the image path and the file names.
     */
    private GoodDetailBeanAdd.ProductBean goodBean;

    /**
     * Base address for product images; each image URL is this prefix, then the product's path,
     * then a file name.
     */
    private String url="http://www.shop.example/files/";

    @OnClick({R.id.btn_buy, R.id.btn_shoppingcard_exchange, R.id.btn_integral_exchange})
    public void onBuyClick(View view) {
        // Reached when a button is tapped before the details arrive, or when the reply held no
        // product.
        if (goodsDetailBean == null || goodsDetailBean.getGood() == null) {
            LogUtil.tS(this, "无此商品");
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_buy:
                intent = new Intent(this, BuyGoodsCashActivity.class);
                intent.putExtra("goodToBuyGoods", goodsDetailBean.getGood());
                startActivity(intent);
                break;
            case R.id.btn_shoppingcard_exchange:
                intent = new Intent(this, BuyGoodsShopCardActivity.class);
                intent.putExtra("goodToBuyGoods", goodsDetailBean.getGood());
                startActivity(intent);
                break;
            case R.id.btn_integral_exchange:
                intent = new Intent(this, BuyGoodsIntegralActivity.class);
                intent.putExtra("goodToBuyGoods", goodsDetailBean.getGood());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView() {
        setTitle(true, "商品详情");
        Intent intent = getIntent();
        goodId = intent.getStringExtra("goodId");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;//得到屏幕的宽度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) picBnner.getLayoutParams();
        // This makes the banner square, e.g. 1080 × 1080 on a screen 1080 pixels wide.
        linearParams.height = width;// 轮播图高度设为屏幕宽度
        picBnner.setLayoutParams(linearParams);
        initData();
    }

    private void initData() {
        Map<Object, Object> map = Utils.getMap();
        map.put("goodId", goodId);
        // The callback is the field below; its reply drives message 0.
        OkHttpUtils.postResponse(NetUtil.GET_GOODDETAIL, map, mGetGoodDetailCallback);
    }

    private OkHttpUtils.MyResPonse mGetGoodDetailCallback = new OkHttpUtils.MyResPonse() {
        @Override
        public void onResponse(Response response) throws IOException {
            try {
                String res = response.body().string();
                LogUtil.d("商品详情：", res);
                JSONObject jsonObject = new JSONObject(res);
                // The raw JSON is checked before Gson parses it, so an error reply never replaces
                // goodsDetailBean.
                if (jsonObject.getInt("code") == 0) {
                    goodsDetailBean = new Gson().fromJson(res, GoodsDetailBean.class);
                    mHandler.sendEmptyMessage(0);
                } else {
                    T.showMessage(GoodsDetailActivity.this, new JSONObject(res).getString("message"));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {

        }
    };


    private void getPicData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("proGoodId", goodId);
        OkHttpUtils.postResponse(NetUtil.GET_GOODDETAIL_2, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.i("查询商品附加详情结果：", result);
                    GoodDetailBeanAdd goodDetailBeanAdd = new Gson().fromJson(result, GoodDetailBeanAdd.class);
                    goodBean = goodDetailBeanAdd.getProduct();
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

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                if (goodsDetailBean != null) {
                        GoodsDetailBean.GoodBean good = goodsDetailBean.getGood();
                        goodPrice.setText("¥" + good.getGoodPrice());
                        // The voucher figure is the price rounded up to a whole number, e.g. 12.3
                        // becomes 13 and 12.0 stays 12.
                        tv_detailGoodJF.setText("代金券：" + new Double(Math.ceil(good.getGoodPrice())).longValue());
                        goodCount.setText("库存：" + good.getGoodAmount());
                        goodsName.setText(good.getGoodName());
                        tv_des.setText(good.getDescription());
                }
                // Runs even when goodsDetailBean is null, so the extra-data request always follows
                // message 0.
                getPicData();
                break;
            case 1:
                // Nothing is loaded when the second reply is missing or lists no file names.
                if(goodBean!=null&&!TextUtils.isEmpty(goodBean.getFileNames())){
                    // Each comma-separated name gets its own download, e.g. "a.jpg,b.jpg" starts
                    // two tasks, one for prefix + path0 + "a.jpg" and one for prefix + path0 +
                    // "b.jpg".
                    List<String> fileNames = Arrays.asList(goodBean.getFileNames().split(","));
                    for (String fileName : fileNames) {
                        new BitmapTask(GoodsDetailActivity.this,url+goodBean.getPath0()+fileName).execute();
                    }
                }
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_goodsdetail;
    }
    /**
     * Downloads one image off the main thread and, when done, appends it to myLinearLayout as a
     * new ImageView.
     */
    private class BitmapTask extends AsyncTask<String, Integer, Bitmap> {
        private Context context;
        private String url;
        public BitmapTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap=null;
            try {
                LogUtil.e(url);
                // A failed download is logged and yields null, which is still passed on to
                // onPostExecute.
                bitmap= Utils.getBitMBitmap(url);
            }catch (Exception e){
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            ImageView imageView=new ImageView(context);
            Utils.setSelfImage(context,imageView,url,result);
            // Each finished task adds one view, and nothing is removed first.
            myLinearLayout.addView(imageView);
        }



    }
}
