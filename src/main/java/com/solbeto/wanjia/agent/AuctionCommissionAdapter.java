/*
 * Feeds AuctionCommissionActivity's list view. The activity passes its own mList here, appends
 * each page to it and then calls notifyDataSetChanged, so getCount and getItem read the activity's
 * current rows. Each row shows create time, relate account and adj amt, and getView reuses row
 * views through a ViewHolder stored as the view's tag.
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

public class AuctionCommissionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AuctionCommissionBean.AcctListBean> acctListBeans;

    public AuctionCommissionAdapter(Context ctx, List<AuctionCommissionBean.AcctListBean> acctListBeans) {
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
            // Inflates only when no row is offered for reuse; the holder caches the four TextViews
            // so recycled rows skip findViewById.
            convertView=inflater.inflate(R.layout.item_auctioncommission,null);
            viewHolder=new ViewHolder();
            viewHolder.tv_createTime=(TextView) convertView.findViewById(R.id.tv_createTime);
            viewHolder.tv_userId=(TextView) convertView.findViewById(R.id.tv_userId);
            viewHolder.tv_clientType=(TextView) convertView.findViewById(R.id.tv_clientType);
            viewHolder.tv_status=(TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }

        try {
            AuctionCommissionBean.AcctListBean item = getItem(position);
            viewHolder.tv_createTime.setText(item.getCreateTime());
            // Adding "" makes the value text, so setText never takes it as a resource id.
            viewHolder.tv_userId.setText(""+item.getRelateAccount());
            viewHolder.tv_clientType.setText(""+item.getAdjAmt());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder{
        TextView tv_createTime;
        TextView tv_userId;
        TextView tv_clientType;
        TextView tv_status;
    }
}
