/*
 * Lists patted products with a rounded image, a sale date range, a start price and a description.
 * The itemCanClick flag passed to the constructor decides for every row whether the add-room
 * button is hidden. When shown, the button has a handler that opens PattRoomListActivity carrying
 * the product's id as ppId and its stPrice. Rows reuse a ViewHolder kept as the view tag.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.PattRoomListActivity;
import com.solbeto.wanjia.bean.CandidNoticeBean;
import com.solbeto.wanjia.customview.RoundTransform;

import java.util.List;

public class SystemNoticeListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CandidNoticeBean.ProductPattedListBean> mNoticeLists;
    private String url = "http://www.shop.example/files/";

    /**
     * itemCanClick is fixed here for the adapter's lifetime, since nothing else assigns it.
     */
    public SystemNoticeListAdapter(Context context, List<CandidNoticeBean.ProductPattedListBean> mNoticeLists, boolean itemCanClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mNoticeLists = mNoticeLists;
        this.itemCanClick = itemCanClick;
    }

    @Override
    public int getCount() {
        return mNoticeLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mNoticeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    /**
     * item是否可以点击
     */
    private boolean itemCanClick;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_candidnotice_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_noticeIcon = (ImageView) convertView.findViewById(R.id.iv_noticeIcon);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.bt_addRoom = (Button) convertView.findViewById(R.id.bt_addRoom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CandidNoticeBean.ProductPattedListBean productPattedListBean = mNoticeLists.get(position);
        String openTime = productPattedListBean.getOpenTime();
        // Both values are used as digit strings of at least six characters; a null or shorter
        // string throws out of getView, since nothing here catches it.
        String enddate = productPattedListBean.getEnddate();
        // The image is loaded from the fixed prefix plus the good image path. It is rounded and
        // resized to 750 pixels, with the logo shown until it loads.
        Picasso.with(context).load(url + productPattedListBean.getGoodImage()).transform(new RoundTransform(context)).resize(750, 750).placeholder(R.mipmap.logo).into(viewHolder.iv_noticeIcon);
        // Each string splits into 4 characters, 2 characters and the rest: openTime "12345678"
        // becomes "1234-56-78". The range reads open date, then 至, then end date, followed by 起售.
        viewHolder.tv_time.setText(openTime.substring(0, 4) + "-" + openTime.substring(4, 6) + "-" + openTime.substring(6) + "至" + enddate.substring(0, 4) + "-" + enddate.substring(4, 6) + "-" + enddate.substring(6) + "起售");
        viewHolder.tv_price.setText("\u00a5" + productPattedListBean.getStPrice());
        viewHolder.tv_name.setText(productPattedListBean.getDescription());
        // A true flag hides the button and drops its listener; false shows it and attaches a new
        // listener on every bind, replacing any from a recycled row.
        if (itemCanClick) {
            viewHolder.bt_addRoom.setVisibility(View.GONE);
            viewHolder.bt_addRoom.setOnClickListener(null);
        } else {
            viewHolder.bt_addRoom.setVisibility(View.VISIBLE);
            viewHolder.bt_addRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PattRoomListActivity.class);
                    // The extras carry the id and stPrice of the item captured at bind time.
                    intent.putExtra("ppId", productPattedListBean.getId());
                    intent.putExtra("stPrice", productPattedListBean.getStPrice());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_noticeIcon;
        TextView tv_time;
        TextView tv_price;
        TextView tv_name;
        Button bt_addRoom;
        TextView tv_goodName;
        LinearLayout ll_content;

    }
}
