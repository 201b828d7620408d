/*
 * Lists the user's auction orders, showing per row the goods name, number, amount, order time, a
 * transformed goods image and a colored status label. Rows reuse a ViewHolder whose views
 * ButterKnife binds in its constructor, and setRecordList swaps in a whole new list and refreshes.
 * getCount exposes at most the first 300 entries. getView fills each row inside a try block, so a
 * failure while binding leaves that row partly filled rather than propagating out of getView.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AuctionOrderListBean;
import com.solbeto.wanjia.customview.RoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class AuctionOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<AuctionOrderListBean.PattedProductListBean> recordList;
    private String url = "http://www.auction-shop.example/app/";
    private Boolean flag;

    public AuctionOrderListAdapter(Context context,  List<AuctionOrderListBean.PattedProductListBean> recordList) {
        this.context = context;
        this.recordList =recordList;
        flag=false;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /**
     * 直接替换整个列表并刷新
     *
     * @param recordList
     */
    public void setRecordList(ArrayList<AuctionOrderListBean.PattedProductListBean> recordList) {
        // Replaces the reference rather than copying the list; notifyDataSetChanged makes the list
        // view call getCount and getView again.
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at 300: a list of 450 entries shows its first 300, while 120 entries show
        // all 120.
        if (recordList.size()>300){
            return 300;
        }
        return recordList.size();
    }

    @Override
    public AuctionOrderListBean.PattedProductListBean getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderlist, null);
            // The ViewHolder constructor binds its annotated fields from this row, so the holder
            // is ready before it is tagged.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AuctionOrderListBean.PattedProductListBean ordersBean = getItem(position);
        try {
            holder. tvOrderName.setText(ordersBean.getGoodName());
            holder.tvOrderOrderNumber.setText("编号： "+ordersBean.getPattedNumber());
            holder. tvOrderMoney.setText("金额： ¥"+ordersBean.getMyprice());
            holder.tvOrderTime.setText("下单时间： "+ordersBean.getDateTime());
            // Picasso applies RoundTransform to the loaded image before placing it, and the logo
            // shows until then.
            Picasso.with(context).load(url + ordersBean.getGoodImage()).placeholder(R.mipmap.logo).transform(new RoundTransform(context)).into(holder.iv_roomIcon);
            holder.bt_stadus.setVisibility(View.VISIBLE);
            // Status 1 and any unlisted value both show 未处理 in red; 2 shows 已提货 and 3 shows 已兑换,
            // both in menu_diet.
            switch (ordersBean.getStatus()) {
                case 1:
                    holder.bt_stadus.setText("未处理");
                    holder.bt_stadus.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case 2:
                    holder.bt_stadus.setText("已提货");
                    holder.bt_stadus.setTextColor(context.getResources().getColor(R.color.menu_diet));
                    break;
                case 3:
                    holder.bt_stadus.setText("已兑换");
                    holder.bt_stadus.setTextColor(context.getResources().getColor(R.color.menu_diet));
                    break;
                default:
                    holder.bt_stadus.setText("未处理");
                    holder.bt_stadus.setTextColor(context.getResources().getColor(R.color.red));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * 使用ButterKnife，更方便的绑定和适配
     */

    static class ViewHolder {
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_order_order_number)
        TextView tvOrderOrderNumber;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.bt_stadus)
        TextView bt_stadus;
        @BindView(R.id.iv_roomIcon)
        ImageView iv_roomIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
