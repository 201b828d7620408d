/*
 * Shows a grid of discounted goods under a fixed title. initView sets up the adapter and click
 * handling, then initData posts a JSON body with a "className" key to the benefit list endpoint.
 * The reply callback parses the body with Gson into GoodsBean, hands the product list to the
 * adapter and sends message 1, which doOnMainThread turns into a grid refresh. Tapping a cell
 * opens the goods detail screen for that product's id, while the adapter's button callback opens
 * the benefit purchase screen with the whole product object. The adapter must exist before
 * initData runs, since the callback writes into it.
 */
package com.solbeto.wanjia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BuyGoodsBenefitActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.adapter.IntegralBenefitAdapter;
import com.solbeto.wanjia.bean.GoodsBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralBenefitFragment extends BaseFragment implements IntegralBenefitAdapter.OnBtnClickListener {


    @BindView(R.id.activity_title_text)
    TextView tv_title;

    @BindView(R.id.gv_integral_benefit)
    GridView gv_integral_benefit;

    public static IntegralBenefitFragment newInstance() {
        return new IntegralBenefitFragment();
    }

    private IntegralBenefitAdapter integralBenefitAdapter;


    @Override
    public void initView() {
        tv_title.setText("活动");
        integralBenefitAdapter = new IntegralBenefitAdapter(getActivity(), this);

        gv_integral_benefit.setAdapter(integralBenefitAdapter);

        gv_integral_benefit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // position indexes the adapter's current list, so the id sent belongs to the cell
                // as it is displayed at the moment of the tap.
                intent.putExtra("goodId",integralBenefitAdapter.getmGoodsLists().get(position).getGoodId());
                startActivity(intent);
            }
        });


        // Called last so that the adapter the callback fills is already created and attached to
        // the grid.
        initData();
    }

    public void initData() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("className","特惠");
            OkHttpUtils.postResponse(NetUtil.GET_FOODS_LIST_BENIFIT, jObject.toString(), mGetFoodsByclassCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private OkHttpUtils.MyResPonse mGetFoodsByclassCallback = new OkHttpUtils.MyResPonse() {
        @Override
        public void onResponse(Response response) throws IOException {
            try {
                // A read or parse error lands in the catch below and is only printed; no message
                // is sent then, so the grid is not refreshed.
                String result = response.body().string();
                LogUtil.d("查询特惠：", result);

                GoodsBean goodsBean = new Gson().fromJson(result,GoodsBean.class);

                List<GoodsBean.ProductListBean> goodsLists = goodsBean.getProductList();
                integralBenefitAdapter.setmGoodsLists(goodsLists);
                // The refresh goes through message 1 so that notifyDataSetChanged runs in
                // doOnMainThread rather than on the callback's thread.
                mHandler.sendEmptyMessage(1);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // Only the loading indicator is dismissed; the request is not retried.
            dismissLoading();
        }
    };


    @Override
    public void doOnMainThread(int msgCode) {
        super.doOnMainThread(msgCode);

        switch (msgCode) {
            case 1:
                integralBenefitAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_integral_benefit;
    }


    @Override
    public void onIntegralBenefitClick(GoodsBean.ProductListBean productListBean) {
        Intent intent = new Intent(getActivity(), BuyGoodsBenefitActivity.class);
        // The product is passed whole as an extra, so ProductListBean must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("goodToBuyGoods",productListBean);
        startActivity(intent);

    }

    @Override
    public void onBuyClick(GoodsBean.ProductListBean productListBean) {

    }
}
