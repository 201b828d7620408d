/*
 * Shows the bid history of an auction as list rows, each built from a raise-price entry. For each
 * row, getView reuses or inflates the layout through a tagged ViewHolder and colors the bidder id
 * red when it equals the customerId saved through SPUtils, black otherwise. It then masks that id,
 * shows the marker image only on the first row, and shows the bid amount minus its added
 * increment.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.LineChartDataBean;
import com.solbeto.wanjia.utils.BigDecimalUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.util.List;

/**
 * 拍卖竞价记录
 */

public class AuctionHouseListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LineChartDataBean.RaisePriceListBean> mRaisePriceLists;

    public AuctionHouseListAdapter(Context context, List<LineChartDataBean.RaisePriceListBean> mRaisePriceLists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mRaisePriceLists = mRaisePriceLists;
    }

    @Override
    public int getCount() {
        return mRaisePriceLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mRaisePriceLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_auctionhouse_list, null);
            holder = new ViewHolder();
            holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userId);
            holder.tv_type = (ImageView) convertView.findViewById(R.id.tv_type);
            holder.tv_myPrice = (TextView) convertView.findViewById(R.id.tv_myPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LineChartDataBean.RaisePriceListBean raisePriceListBean=mRaisePriceLists.get(position);
        // Appending an empty string turns the id into text, which is needed both for the
        // comparison with the stored value and for the masking below.
        String customerId = raisePriceListBean.getCustomerId() + "";
        // Both branches set a color because a recycled row would otherwise keep the red of an
        // earlier row.
        if(customerId.equals(SPUtils.getStr(context, "customerId"))){
            holder.tv_userId.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            holder.tv_userId.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Keeps the first three characters and everything from the eighth on, e.g. an 11-character
        // id shows 3 + **** + 4; a shorter id keeps at most its first three, e.g. 42 shows 42****.
        holder.tv_userId.setText(customerId.substring(0,Math.min(3,customerId.length()))+"****"+customerId.substring(Math.min(7,customerId.length())));
        // Only position 0 shows the marker image; INVISIBLE rather than GONE keeps the image's
        // space in every other row.
        if(position==0){
            holder.tv_type.setVisibility(View.VISIBLE);
        }else {
            holder.tv_type.setVisibility(View.INVISIBLE);
        }
        // Shows myprice minus addPrice through BigDecimalUtils.sub, e.g. 120 and 10 give 110; the
        // trailing empty string turns the double result into text for setText.
        holder.tv_myPrice.setText(BigDecimalUtils.sub(raisePriceListBean.getMyprice(),raisePriceListBean.getAddPrice())+"");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_userId;
        TextView tv_myPrice;
        ImageView tv_type;
    }

}
