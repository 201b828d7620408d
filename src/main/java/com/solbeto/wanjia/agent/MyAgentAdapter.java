/*
 * Renders MyAgentBean.AgentUsersBean items as item_teammember rows for MyAgentActivity. Count and
 * items come straight from the list the activity passes in and keeps filling. getView reuses rows
 * through a ViewHolder tag and writes the creation time, customer id, a client type label, the
 * name and the WeiXinNo value into five TextViews.
 */
package com.solbeto.wanjia.agent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.MyAgentBean;

import java.util.List;

public class MyAgentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyAgentBean.AgentUsersBean> userListBeans;
    private Context context;

    public MyAgentAdapter(Context context, List<MyAgentBean.AgentUsersBean> userListBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The activity's own list is kept, so rows it appends show once it calls
        // notifyDataSetChanged.
        this.userListBeans = userListBeans;
    }

    @Override
    public int getCount() {
        return userListBeans.size();
    }

    @Override
    public MyAgentBean.AgentUsersBean getItem(int position) {
        return userListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they move when earlier rows change.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView is inflated; the row's TextViews are looked up once and kept in
        // the tag. With a null parent, the layout_ attributes on the item's root are not applied.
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
            MyAgentBean.AgentUsersBean agentUsersBean = getItem(position);
            holder.tv_createTime.setText(agentUsersBean.getCreateTime());
            holder.tv_userId.setText("" + agentUsersBean.getCustomerId());
            // The client type picks the label: 2 gives "代理商", 3 gives "系统管理员", and any other
            // value, for example 0 or 5, gives "普通会员".
            if (agentUsersBean.getClientType() == 2) {
                holder.tv_clientType.setText("代理商");
            } else if (agentUsersBean.getClientType() == 3) {
                holder.tv_clientType.setText("系统管理员");
            } else {
                holder.tv_clientType.setText("普通会员");
            }
            // The tv_recommemdPhone view shows the name and tv_status shows WeiXinNo here;
            // TeamMembeerAdapter inflates the same item_teammember layout and fills these views
            // with the recommender phone and a status label.
            holder.tv_recommemdPhone.setText(agentUsersBean.getName());
            holder.tv_status.setText(agentUsersBean.getWeiXinNo());


        } catch (Exception e) {
            // On an exception the row is still returned, with any fields not yet set keeping their
            // earlier text.
            e.printStackTrace();
        }


        return convertView;
    }

    static class ViewHolder {
        TextView tv_createTime, tv_userId, tv_clientType, tv_recommemdPhone, tv_status;
    }
}
