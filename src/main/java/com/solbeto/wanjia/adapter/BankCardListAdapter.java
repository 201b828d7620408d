/*
 * Binds a caller-supplied list of address entries to list rows, showing each entry's address, name
 * and telephone. The list is held by reference, not copied, so the caller's later changes appear
 * once notifyDataSetChanged is called. getView inflates a row only when no recycled view is
 * offered. It caches that row's three TextViews in a ViewHolder stored as the view's tag, so later
 * binds skip the lookups.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AddressListBean;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {
    /**
     * Shared with the caller; a null list makes getCount throw.
     */
    private List<AddressListBean.AddressesBean> mAddressLists;
    private LayoutInflater inflater;
    private Context context;

    public BankCardListAdapter(Context context, List<AddressListBean.AddressesBean> mAddressLists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mAddressLists = mAddressLists;
    }

    @Override
    public int getCount() {
        return mAddressLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps pointing at the same entry only while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_list, null);
            holder = new ViewHolder();

            holder.tv_addressDetail = (TextView) convertView.findViewById(R.id.tv_addressDetail);
            holder.tv_receiverName = (TextView) convertView.findViewById(R.id.tv_receiverName);
            holder.tv_receiverPhone = (TextView) convertView.findViewById(R.id.tv_receiverPhone);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById is not repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are rewritten on each bind, so a recycled row never keeps the previous
        // entry's text.
        holder.tv_addressDetail.setText(mAddressLists.get(position).getAddress());
        holder.tv_receiverName.setText(mAddressLists.get(position).getName());
        holder.tv_receiverPhone.setText(mAddressLists.get(position).getTelephone());

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView tv_receiverName;
        TextView tv_receiverPhone;
        TextView tv_addressDetail;
    }

}
