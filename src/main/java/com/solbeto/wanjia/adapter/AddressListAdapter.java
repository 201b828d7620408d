/*
 * Feeds a list view with shipping address entries, one row per element of the list passed to the
 * constructor. getView inflates a row layout only when the list view offers no recycled row, and
 * caches the row's three text views in a ViewHolder stored as the row's tag. It then fills in the
 * address, receiver name and phone from the entry at that position. The adapter keeps the caller's
 * list itself, not a copy, so the caller must call notifyDataSetChanged after changing it.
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

/**
 * 收货地址list的adapter
 */

public class AddressListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Shared with the caller, and getCount reads its size on every call, so a null list throws a
     * NullPointerException there.
     */
    private List<AddressListBean.AddressesBean> mAddressLists;

    public AddressListAdapter(Context context, List<AddressListBean.AddressesBean> addressLists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mAddressLists = addressLists;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry their holder as a tag, so the findViewById lookups run once
        // per inflated row rather than on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_list, null);
            holder = new ViewHolder();
            holder.tv_addressDetail = (TextView) convertView.findViewById(R.id.tv_addressDetail);
            holder.tv_receiverName = (TextView) convertView.findViewById(R.id.tv_receiverName);
            holder.tv_receiverPhone = (TextView) convertView.findViewById(R.id.tv_receiverPhone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_addressDetail.setText(mAddressLists.get(position).getAddress());
        holder.tv_receiverName.setText(mAddressLists.get(position).getName());
        holder.tv_receiverPhone.setText(mAddressLists.get(position).getTelephone());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_addressDetail;
        TextView tv_receiverName;
        TextView tv_receiverPhone;
    }

}
