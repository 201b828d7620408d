/*
 * Lists instant auctions, binding each enrollment entry to a row with its image, status line, sale
 * and start prices, price rise and batch label. Rows are reused through a tagged ViewHolder, and
 * each bind attaches the click handlers again so they point at the current entry. The enter button
 * opens AuctionHouseActivity with the whole entry, while the goods button and the image both open
 * GoodsDetailActivity with the entry's goods id. The constructor keeps the caller's list itself,
 * so changes to it show only after notifyDataSetChanged.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.AuctionHouseActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.bean.EnrollBean;
import com.solbeto.wanjia.utils.BigDecimalUtils;

import java.util.List;

/**
 * 即时竞拍列表
 */

public class AuctionNowListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<EnrollBean.EnrollListBean> enrollListBeans;

    /**
     * Prefix for image paths; getView appends each entry's image path to it.
     */
    private String url = "http://www.auction-shop.example/app/";

    public AuctionNowListAdapter(Context context, List<EnrollBean.EnrollListBean> enrollListBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.enrollListBeans = enrollListBeans;
    }

    @Override
    public int getCount() {
        return enrollListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return enrollListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_auctionnow_list, null);
            holder = new ViewHolder();
            holder.iv_auctionItem = (ImageView) convertView.findViewById(R.id.iv_auction_item);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_nowPrice = (TextView) convertView.findViewById(R.id.tv_nowPrice);
            holder.tv_stPrice = (TextView) convertView.findViewById(R.id.tv_stPrice);
            holder.tv_grawPrice = (TextView) convertView.findViewById(R.id.tv_grawPrice);
            holder.tv_grawRite = (TextView) convertView.findViewById(R.id.tv_grawRite);
            holder.tv_pattedNumber = (TextView) convertView.findViewById(R.id.tv_pattedNumber);
            holder.bt_into = (Button) convertView.findViewById(R.id.bt_into);
            holder.bt_goods = (Button) convertView.findViewById(R.id.bt_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty list has nothing to bind, so the row goes back unfilled.
        if (enrollListBeans == null || enrollListBeans.size() == 0) {
            return convertView;
        }
        final EnrollBean.EnrollListBean enrollListBean = enrollListBeans.get(position);
        // Picasso shows the logo placeholder in the reused image view until the entry's image has
        // loaded.
        Picasso.with(context).load(url + enrollListBean.getGoodImage()).placeholder(R.mipmap.logo).into(holder.iv_auctionItem);
        // Only sortStatus decides the label here: 0 shows 已结束, 1 shows 正在抢购, 2 shows the formatted
        // start time, and any other value sets no text.
        switch (enrollListBean.getSortStatus()) {
            case 0:
                holder.tv_time.setText("已结束");
                break;
            case 1:
                holder.tv_time.setText("正在抢购");
                break;
            case 2:
                String openTime = enrollListBean.getOpenTime();
                // openTime must hold at least twelve characters: the first four, then five
                // two-character pieces, then the rest, separated by dashes, a space and colons.
                holder.tv_time.setText("起拍时间：" + openTime.substring(0, 4) + "-" + openTime.substring(4, 6) + "-" + openTime.substring(6, 8) + " "
                        + openTime.substring(8, 10) + ":" + openTime.substring(10, 12) + ":" + openTime.substring(12));
                break;
        }
        holder.tv_name.setText(enrollListBean.getGoodName());
        double curPattedPrice = enrollListBean.getCurPattedPrice();//售价
        double stPrice = enrollListBean.getStPrice();//抢购价
        // rise is curPattedPrice minus stPrice through BigDecimalUtils.sub, e.g. 25 and 20 show a
        // rise of 5.
        double rise = BigDecimalUtils.sub(curPattedPrice, stPrice);//涨价
        holder.tv_nowPrice.setText("售价：¥" + curPattedPrice);
        holder.tv_stPrice.setText("抢购价：¥" + stPrice);
        holder.tv_grawPrice.setText("涨价：¥" + rise);
        holder.tv_pattedNumber.setText(enrollListBean.getPriceScope() + "批次");
        // Handlers are set on every bind, replacing those from the row's earlier position, so a
        // click refers to the entry now shown.
        holder.bt_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AuctionHouseActivity.class);
                intent.putExtra("enrollListBean", enrollListBean);
                context.startActivity(intent);
            }
        });
        // The goods button and the image click below start the same activity with the same goodId
        // extra.
        holder.bt_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodId", enrollListBean.getProGoodId());
                context.startActivity(intent);
            }
        });
        holder.iv_auctionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodId", enrollListBean.getProGoodId());
                context.startActivity(intent);
            }
        });
        return convertView;

    }

    static class ViewHolder {
        ImageView iv_auctionItem;
        TextView tv_time;
        TextView tv_name;
        TextView tv_nowPrice;
        TextView tv_stPrice;
        TextView tv_grawPrice;
        TextView tv_grawRite;
        TextView tv_pattedNumber;
        Button bt_into;
        Button bt_goods;
    }

}
