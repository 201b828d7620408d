/*
 * Renders AuctionCommissionBean.AcctListBean records as item_recommendedawards rows for
 * RecommendedAwardsActivity. Count and items are read from the list the activity passes in and
 * keeps filling. getView reuses rows through a ViewHolder tag and writes the creation time,
 * customer id and adjustment amount. It also puts a dash in either the straight or the inter
 * column, depending on the isDirect flag.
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

public class RecommendedAwardsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AuctionCommissionBean.AcctListBean> acctListBeans;
    private Context context;
    public RecommendedAwardsAdapter(Context context, List<AuctionCommissionBean.AcctListBean> acctListBeans) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // The activity's list is kept by reference, so pages it appends show after
        // notifyDataSetChanged.
        this.acctListBeans = acctListBeans;
    }

    @Override
    public int getCount() {
        return acctListBeans.size();
    }

    @Override
    public AuctionCommissionBean.AcctListBean getItem(int position) {
        return acctListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so it shifts when a refresh replaces the rows.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its six TextViews cached in the tag; a recycled row takes them
        // from the tag.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_recommendedawards, null);
            holder = new ViewHolder();
            holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userId);
            holder.tv_clientType = (TextView) convertView.findViewById(R.id.tv_clientType);
            holder.tv_addMoney = (TextView) convertView.findViewById(R.id.tv_addMoney);
            holder.tv_straightPush = (TextView) convertView.findViewById(R.id.tv_straightPush);
            holder.tv_interPush = (TextView) convertView.findViewById(R.id.tv_interPush);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            AuctionCommissionBean.AcctListBean acctListBean = getItem(position);
            holder.tv_createTime.setText(acctListBean.getCreateTime());
            holder.tv_userId.setText("" + acctListBean.getCustomerId());
            // This column shows getAdjAmt; the empty-string prefix makes it a String, so setText
            // does not read it as a resource id.
            holder.tv_addMoney.setText(""+acctListBean.getAdjAmt());
            // "N" gives a dash in tv_interPush and a blank tv_straightPush; any other value,
            // including null, puts the dash in tv_straightPush instead. Calling equals on the
            // literal means a null flag takes the else branch without throwing. Both views are set
            // either way, so a recycled row shows no stale dash.
            if("N".equals(acctListBean.getIsDirect())){
                holder.tv_straightPush.setText("");
                holder.tv_interPush.setText("-");
            }else {
                holder.tv_straightPush.setText("-");
                holder.tv_interPush.setText("");
            }

        } catch (Exception e) {
            // On an exception the row is returned with the fields not yet set still holding their
            // earlier text.
            e.printStackTrace();
        }


        return convertView;
    }

    static class ViewHolder {
        TextView tv_createTime,tv_userId,tv_clientType,tv_addMoney,tv_interPush,tv_straightPush;
    }
}
