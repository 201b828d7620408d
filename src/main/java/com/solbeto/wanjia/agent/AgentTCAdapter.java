/*
 * Shows a list of AuctionCommissionBean.AcctListBean entries in a list view, one row each with
 * create time, agent user id, sum base num and adj amt. The adapter keeps the caller's list
 * itself, so rows the owner adds or clears appear after notifyDataSetChanged; getView builds each
 * row view once and reuses it through a ViewHolder kept in the view's tag.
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

public class AgentTCAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller, not copied; getCount and getItem read it live, so it must not be
     * null.
     */
    private List<AuctionCommissionBean.AcctListBean> acctListBeans;

    public AgentTCAdapter(Context ctx, List<AuctionCommissionBean.AcctListBean> acctListBeans) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflates only when the list view has no row to recycle; the four lookups are cached
            // in the holder so reused rows skip findViewById.
            convertView = inflater.inflate(R.layout.item_agenttc, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            viewHolder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userId);
            viewHolder.tv_addMonry = (TextView) convertView.findViewById(R.id.tv_addMonry);
            viewHolder.tv_isReback = (TextView) convertView.findViewById(R.id.tv_isReback);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            AuctionCommissionBean.AcctListBean item = getItem(position);
            viewHolder.tv_createTime.setText(item.getCreateTime());
            // Adding "" turns each value into text, so setText gets a CharSequence and never an
            // int it would read as a string resource id; a null value shows as "null".
            viewHolder.tv_userId.setText("" + item.getAgentUserId());
            viewHolder.tv_addMonry.setText("" + item.getSumBaseNum());
            viewHolder.tv_isReback.setText("" + item.getAdjAmt());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_createTime;
        TextView tv_userId;
        TextView tv_addMonry;
        TextView tv_isReback;
    }
}
