/*
 * Shows a list of AuctionCommissionBean.AcctListBean records in a ListView, one item_goldentry row
 * each. getCount and getItem read the list handed to the constructor. getView fills a new or
 * recycled row with the creation time, customer id and two amounts. The list is kept by reference,
 * so whoever owns it changes rows by editing that list and then calling notifyDataSetChanged.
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

public class GoldEntryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AuctionCommissionBean.AcctListBean> acctListBeans;
    private Context context;
    public GoldEntryAdapter(Context context, List<AuctionCommissionBean.AcctListBean> acctListBeans) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // The list is stored as given; a null list makes getCount throw on the first layout pass.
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
        // The id is just the position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its TextViews cached in a ViewHolder stored as the tag; a
        // recycled row reads the tag back and skips the findViewById lookups.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_goldentry, null);
            holder = new ViewHolder();
            holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userId);
            holder.tv_addMonry = (TextView) convertView.findViewById(R.id.tv_addMonry);
            holder.tv_isReback = (TextView) convertView.findViewById(R.id.tv_isReback);
            holder.tv_rebackMonry = (TextView) convertView.findViewById(R.id.tv_rebackMonry);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An exception while binding is printed and the row is still returned, keeping whatever
        // text it held before, which for a recycled row is an earlier item's values.
        try {
            AuctionCommissionBean.AcctListBean acctListBean = getItem(position);
            holder.tv_createTime.setText(acctListBean.getCreateTime());
            // The empty-string prefix turns the value into a String, so setText gets text and
            // never treats a number as a resource id; a null object shows as "null".
            holder.tv_userId.setText("" + acctListBean.getCustomerId());
            holder.tv_addMonry.setText(""+acctListBean.getTranAmt());
            holder.tv_rebackMonry.setText(""+acctListBean.getAdjAmt());


        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    static class ViewHolder {
        TextView tv_createTime,tv_userId,tv_addMonry,tv_isReback,tv_rebackMonry;
    }
}
