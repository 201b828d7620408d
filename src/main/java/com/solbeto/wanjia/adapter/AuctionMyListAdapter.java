/*
 * Lists the auctions the user has joined, binding each enrollment entry to a row with its image,
 * status line, prices, rise, rise rate and price scope. Row views are reused through a tagged
 * ViewHolder, and every bind attaches three click handlers again so they act on the entry now
 * shown, not on one from an earlier use of the recycled row. The enter button opens
 * AuctionHouseActivity with the whole entry as an extra, and the image opens GoodsDetailActivity
 * with the goods id. The add-price button passes the entry and the AmountView's current count to
 * the OnAddPriceBtnClickListener given at construction.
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
import com.solbeto.wanjia.customview.AmountView;
import com.solbeto.wanjia.utils.BigDecimalUtils;

import java.util.List;

/**
 * 我的竞拍列表
 */

public class AuctionMyListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Set once in the constructor and called from every add-price button, so a null listener makes
     * that click throw.
     */
    private OnAddPriceBtnClickListener onAddPriceBtnClickListener;

    private List<EnrollBean.EnrollListBean> enrollListBeans;

    private String url = "http://www.auction-shop.example/app/";

    public AuctionMyListAdapter(Context context, List<EnrollBean.EnrollListBean> enrollListBeans,
                                OnAddPriceBtnClickListener onAddPriceBtnClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.enrollListBeans = enrollListBeans;
        this.onAddPriceBtnClickListener = onAddPriceBtnClickListener;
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
            convertView = inflater.inflate(R.layout.item_auctionmy_list, null);
            holder = new ViewHolder();
            holder.iv_auctionItem = (ImageView) convertView.findViewById(R.id.iv_auction_item);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_nowPrice = (TextView) convertView.findViewById(R.id.tv_nowPrice);
            holder.tv_stPrice = (TextView) convertView.findViewById(R.id.tv_stPrice);
            holder.tv_grawPrice = (TextView) convertView.findViewById(R.id.tv_grawPrice);
            holder.tv_grawRite = (TextView) convertView.findViewById(R.id.tv_grawRite);
            holder.tv_pattedNumber = (TextView) convertView.findViewById(R.id.tv_pattedNumber);
            holder.amountView = (AmountView) convertView.findViewById(R.id.amountView);
            holder.bt_into = (Button) convertView.findViewById(R.id.bt_into);
            holder.bt_addPrice = (Button) convertView.findViewById(R.id.bt_addPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no entries there is nothing to bind, so the freshly inflated or recycled row is
        // returned as it is.
        if (enrollListBeans == null || enrollListBeans.size() == 0) {
            return convertView;
        }
        final EnrollBean.EnrollListBean enrollListBean = enrollListBeans.get(position);
        // The entry's image path is appended to the fixed url prefix; Picasso shows the logo until
        // the load finishes.
        Picasso.with(context).load(url + enrollListBean.getGoodImage()).placeholder(R.mipmap.logo).into(holder.iv_auctionItem);
        // The order of checks matters: status 5 comes before everything else, then status 2 or 3
        // or sortStatus 0 show 已结束, and only after that does sortStatus 1 or 2 choose between 正在竞购
        // and the start time.
        if (enrollListBean.getStatus() == 5) {
            holder.tv_time.setText("活动人数不足");
        } else if (enrollListBean.getStatus() == 2 || enrollListBean.getStatus() == 3 || enrollListBean.getSortStatus() == 0) {
            holder.tv_time.setText("已结束");
        } else if (enrollListBean.getSortStatus() == 1) {
            holder.tv_time.setText("正在竞购");
        } else if (enrollListBean.getSortStatus() == 2) {
            String openTime = enrollListBean.getOpenTime();
            // openTime is read as fixed-width pieces: four characters, then five two-character
            // pieces, then whatever follows the twelfth character, joined with dashes, a space and
            // colons. Fewer than twelve characters make substring throw.
            holder.tv_time.setText("起拍时间：" + openTime.substring(0, 4) + "-" + openTime.substring(4, 6) + "-" + openTime.substring(6, 8) + " "
                    + openTime.substring(8, 10) + ":" + openTime.substring(10, 12) + ":" + openTime.substring(12));
        }
        holder.tv_name.setText(enrollListBean.getGoodName());
        double curPattedPrice = enrollListBean.getCurPattedPrice();//当前价
        double stPrice = enrollListBean.getStPrice();//起购价
        double rise = BigDecimalUtils.sub(curPattedPrice, stPrice);//涨价
        holder.tv_nowPrice.setText("当前价：¥" + curPattedPrice);
        holder.tv_stPrice.setText("起购价：¥" + stPrice);
        holder.tv_grawPrice.setText("涨价：¥" + rise);
        // The rise rate is rise over stPrice through BigDecimalUtils.div, with 4 as its last
        // argument, then times 100. For example, a current price of 25 against a start of 20 gives
        // a rise of 5, and 5/20 = 0.25 is shown as 25 percent.
        holder.tv_grawRite.setText("涨幅：" + BigDecimalUtils.mul(BigDecimalUtils.div(rise, stPrice, 4), 100) + "%");
        holder.amountView.setGoods_storage(3);
        holder.tv_pattedNumber.setText(enrollListBean.getPriceScope() + "元场");
        holder.bt_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AuctionHouseActivity.class);
                intent.putExtra("enrollListBean", enrollListBean);
                context.startActivity(intent);
            }
        });
        holder.bt_addPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // holder is read only when the button is clicked, so the count sent is whatever
                // the AmountView holds at that moment.
                onAddPriceBtnClickListener.onAddPriceClick(enrollListBean, holder.amountView.getAmount());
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
        AmountView amountView;
        Button bt_into;
        Button bt_addPrice;
    }

    //加价按钮点击时回调给监听者
    public interface OnAddPriceBtnClickListener {
        void onAddPriceClick(EnrollBean.EnrollListBean enrollListBean, int count);
    }

}
