/*
 * Feeds DeliverySubsidyActivity's list view from the activity's own mList, which it clears on
 * refresh and appends each page to before calling notifyDataSetChanged; getCount and getItem read
 * that list live. Each row shows create time, customer id, tran amt and adj amt. Row views are
 * inflated once and reused, with their TextViews cached in a ViewHolder kept as the view's tag.
 */
package com.solbeto.wanjia.agent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AuctionCommissionBean;

import java.util.List;

public class DeliverySubsidyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AuctionCommissionBean.AcctListBean> acctListBeans;

    public DeliverySubsidyAdapter(Context ctx, List<AuctionCommissionBean.AcctListBean> acctListBeans) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.acctListBeans = acctListBeans;
    }

    public int getCount() {
        return acctListBeans.size();
    }

    public AuctionCommissionBean.AcctListBean getItem(int position) {
        return acctListBeans.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup group) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            // Inflates only when no view is offered for reuse; later calls read the holder from
            // the tag instead of searching again.
            convertView=inflater.inflate(R.layout.item_deliverysubsidy,null);
            viewHolder=new ViewHolder();
            viewHolder.tv_createTime=(TextView) convertView.findViewById(R.id.tv_createTime);
            viewHolder.tv_userId=(TextView) convertView.findViewById(R.id.tv_userId);
            viewHolder.tv_startPrice=(TextView) convertView.findViewById(R.id.tv_startPrice);
            viewHolder.tv_10reback=(TextView) convertView.findViewById(R.id.tv_10reback);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }

        try {
            AuctionCommissionBean.AcctListBean item = getItem(position);
            viewHolder.tv_createTime.setText(item.getCreateTime());
            // Adding "" turns each value into text, so setText uses the CharSequence form and a
            // null value shows as "null".
            viewHolder.tv_userId.setText(""+item.getCustomerId());
            viewHolder.tv_startPrice.setText(""+item.getTranAmt());
            viewHolder.tv_10reback.setText(""+item.getAdjAmt());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder{
        TextView tv_createTime;
        TextView tv_userId;
        TextView tv_startPrice;
        TextView tv_10reback;
    }
}
