/*
 * Lists products with a rounded thumbnail, name, market price and voucher price. Each row has two
 * buttons that report the row's product to a listener given at construction. The adapter owns its
 * list: setmGoodsLists clears it and copies the new entries in, while getmGoodsLists returns that
 * same live list. Binding is wrapped in a try, so a failing row is logged and still returned.
 * Button listeners are replaced on each bind and capture the current product, so recycled rows
 * never report a stale item.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.GoodsBean;
import com.solbeto.wanjia.customview.RoundTransform;

import java.util.ArrayList;
import java.util.List;

public class IntegralBenefitAdapter extends BaseAdapter {

    /**
     * Created here and never replaced, so a reference handed out by getmGoodsLists stays valid
     * across updates.
     */
    private List<GoodsBean.ProductListBean> mGoodsLists = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String url = "http://www.mall.example/api/";

    public List<GoodsBean.ProductListBean> getmGoodsLists() {
        return mGoodsLists;
    }

    /**
     * Does not notify observers, so call notifyDataSetChanged afterwards. A null argument clears
     * the list and then throws from addAll.
     */
    public void setmGoodsLists(List<GoodsBean.ProductListBean> mGoodsLists) {
        this.mGoodsLists.clear();
        this.mGoodsLists.addAll(mGoodsLists);
    }

    /**
     * The listener is stored without a null check; a null listener throws only when a button is
     * tapped.
     */
    public IntegralBenefitAdapter(Context context, OnBtnClickListener onBtnClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public int getCount() {
        return mGoodsLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integralbenefit_list, null);
            holder = new ViewHolder();

            holder.iv_goodsIcon = (ImageView) convertView.findViewById(R.id.iv_goodsIcon);
            holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.tv_goodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
            holder.tv_startPrice = (TextView) convertView.findViewById(R.id.tv_startPrice);
            holder.bt_signUp = (Button) convertView.findViewById(R.id.bt_signUp);
            holder.bt_intoAuction = (Button) convertView.findViewById(R.id.bt_intoAuction);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            final GoodsBean.ProductListBean productListBean = mGoodsLists.get(position);
            // The image address is the base url plus getGoodImage. The image is decoded at 400 by
            // 400 px and rounded by RoundTransform, with the logo shown while loading.
            Picasso.with(context).load(url + productListBean.getGoodImage())
                    .transform(new RoundTransform(context))
                    .resize(400, 400)
                    .placeholder(R.mipmap.logo)
                    .into(holder.iv_goodsIcon);

            holder.tv_goodsName.setText(productListBean.getGoodName());            //商品名称
            holder.tv_goodsPrice.setText("市场价：¥" + productListBean.getGoodPrice());      //市场价
            holder.tv_startPrice.setText("代金券：¥" +productListBean.getPrice());        //代金券价

            // bt_signUp reports through onIntegralBenefitClick and bt_intoAuction through
            // onBuyClick. The button names and callback names do not line up, so keep this mapping
            // when editing the layout or the host.
            holder.bt_signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onIntegralBenefitClick(productListBean);
                }
            });
            holder.bt_intoAuction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onBuyClick(productListBean);
                }
            });
        } catch (Exception e) {
            // Any exception while binding, such as an out-of-range position, is printed, and the
            // row is returned partly bound.
            e.printStackTrace();
        }


        return convertView;
    }

    static class ViewHolder {
        ImageView iv_goodsIcon;
        TextView tv_goodsName;
        TextView tv_goodsPrice;
        TextView tv_startPrice;
        Button bt_signUp;
        Button bt_intoAuction;
    }

    private OnBtnClickListener onBtnClickListener;

    /**
     * Implemented by the hosting screen; both methods receive the product object held in the
     * adapter's list.
     */
    public interface OnBtnClickListener {
        void onBuyClick(GoodsBean.ProductListBean bean);

        void onIntegralBenefitClick(GoodsBean.ProductListBean bean);
    }
}
