/*
 * Lists cards one per row, showing each card's number, cash value and create time in a layout
 * whose text views carry address-style ids. getView caches the child views in a ViewHolder kept as
 * the view tag and reads the caller's list by reference on each call.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.QpCardBean;

import java.util.List;

public class ShoppingCardListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QpCardBean.CardListBean> cardListBeans;

    public ShoppingCardListAdapter(Context context, List<QpCardBean.CardListBean> cardListBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cardListBeans = cardListBeans;
    }

    @Override
    public int getCount() {
        return cardListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cardListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_card_list, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_addressDetail = (TextView) convertView.findViewById(R.id.tv_addressDetail);
            viewHolder.tv_receiverName = (TextView) convertView.findViewById(R.id.tv_receiverName);
            viewHolder.tv_receiverPhone = (TextView) convertView.findViewById(R.id.tv_receiverPhone);
            viewHolder.ll_card = (LinearLayout) convertView.findViewById(R.id.ll_card);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QpCardBean.CardListBean cardListBean = cardListBeans.get(position);
        // Values go by what the code binds, not by view names: tv_receiverName gets the card
        // number, tv_receiverPhone the cash value and tv_addressDetail the create time.
        viewHolder.tv_receiverName.setText(cardListBean.getCardNo());
        // Joining with an empty string turns the value into text, so setText receives a
        // CharSequence and not a number.
        viewHolder.tv_receiverPhone.setText("" + cardListBean.getCashValue());
        viewHolder.tv_addressDetail.setText(cardListBean.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_addressDetail;
        TextView tv_receiverName;
        TextView tv_receiverPhone;
        LinearLayout ll_card;
    }
}
