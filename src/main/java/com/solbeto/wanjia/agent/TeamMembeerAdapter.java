/*
 * Renders TeamMemberListBean.CustomerListBean items as item_teammember rows. getCount and getItem
 * read the list passed to the constructor, and getView reuses rows through a ViewHolder tag. Each
 * row gets the creation time, customer id, a label for the client type, the recommender phone and
 * a label for the status.
 */
package com.solbeto.wanjia.agent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.TeamMemberListBean;

import java.util.List;

public class TeamMembeerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TeamMemberListBean.CustomerListBean> userListBeans;
    private Context context;

    public TeamMembeerAdapter(Context context, List<TeamMemberListBean.CustomerListBean> userListBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is stored, not copied, so the caller's later changes show after
        // notifyDataSetChanged.
        this.userListBeans = userListBeans;
    }

    @Override
    public int getCount() {
        return userListBeans.size();
    }

    @Override
    public TeamMemberListBean.CustomerListBean getItem(int position) {
        return userListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and do not follow an item when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The five TextViews are looked up only when a row is first inflated; recycled rows get
        // them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_teammember, null);
            holder = new ViewHolder();
            holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userId);
            holder.tv_clientType = (TextView) convertView.findViewById(R.id.tv_clientType);
            holder.tv_recommemdPhone = (TextView) convertView.findViewById(R.id.tv_recommemdPhone);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            TeamMemberListBean.CustomerListBean customerListBean = getItem(position);
            holder.tv_createTime.setText(customerListBean.getCreateTime());
            holder.tv_userId.setText("" + customerListBean.getCustomerId());
            // Client type 2 shows "代理商", 3 shows "系统管理员", and any other value, for example 1 or 4,
            // shows "普通会员". Every branch sets the text, so a recycled row never keeps an old
            // label.
            if(customerListBean.getClientType()==2){
                holder.tv_clientType.setText("代理商");
            }else if(customerListBean.getClientType()==3){
                holder.tv_clientType.setText("系统管理员");
            }else {
                holder.tv_clientType.setText("普通会员");
            }
            // The empty-string prefix turns the value into text; a null phone shows as "null".
            holder.tv_recommemdPhone.setText(""+customerListBean.getRecommemdPhone());
            // Only status 0 shows text (正常); other values show none, also on a recycled row.
            if(customerListBean.getStatus()==0){
                holder.tv_status.setText("正常");
            }else {
                holder.tv_status.setText("");
            }


        } catch (Exception e) {
            // An exception is printed and the row returned with any fields not yet set left as
            // they were.
            e.printStackTrace();
        }


        return convertView;
    }

    static class ViewHolder {
        TextView tv_createTime, tv_userId, tv_clientType, tv_recommemdPhone, tv_status;
    }
}
