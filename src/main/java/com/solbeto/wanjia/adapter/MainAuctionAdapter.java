/*
 * Lists rooms, each with a product: a rounded thumbnail, the product name, the room name, the
 * market price and the flash-sale price. Two buttons on each row open other screens directly. The
 * adapter owns its list, which setmGoodsLists refills and getmGoodsLists exposes live. Binding
 * sits in a try, so a failing row is logged and still returned. Click listeners are set anew on
 * each bind, so a recycled row acts on its current room.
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
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.AuctionActivity;
import com.solbeto.wanjia.activity.PattedRoomListActivity;
import com.solbeto.wanjia.bean.MainAuctionBean;
import com.solbeto.wanjia.customview.RoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MainAuctionAdapter extends BaseAdapter {

    /**
     * Created once and only ever cleared and refilled, so callers holding the list from
     * getmGoodsLists see later updates.
     */
    private List<MainAuctionBean.PattedRoomsBean> mGoodsLists = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String url = "http://www.mall.example/api/";

    public List<MainAuctionBean.PattedRoomsBean> getmGoodsLists() {
        return mGoodsLists;
    }

    /**
     * Copies the entries and does not notify, so call notifyDataSetChanged afterwards. A null
     * argument clears the list and then throws from addAll.
     */
    public void setmGoodsLists(List<MainAuctionBean.PattedRoomsBean> mGoodsLists) {
        this.mGoodsLists.clear();
        this.mGoodsLists.addAll(mGoodsLists);
    }

    /**
     * Starts with an empty list, so no rows show until setmGoodsLists is called and observers are
     * notified.
     */
    public MainAuctionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mGoodsLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mainauction_list, null);
            holder = new ViewHolder();

            holder.iv_goodsIcon = (ImageView) convertView.findViewById(R.id.iv_goodsIcon);
            holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.tv_roomName = (TextView) convertView.findViewById(R.id.tv_roomName);
            holder.tv_stPrice = (TextView) convertView.findViewById(R.id.tv_stPrice);
            holder.tv_goodPrice = (TextView) convertView.findViewById(R.id.tv_goodPrice);
            holder.bt_signUp = (Button) convertView.findViewById(R.id.bt_signUp);
            holder.bt_intoAuction = (Button) convertView.findViewById(R.id.bt_intoAuction);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // Declared final so the click listeners below can capture this row's room.
            final MainAuctionBean.PattedRoomsBean pattedRoomsBean = mGoodsLists.get(position);
            // Loads the base url plus getGoodImage, resized to 400 by 400 px and rounded, showing
            // the logo while loading.
            Picasso.with(context).load(url + pattedRoomsBean.getGoodImage())
                    .transform(new RoundTransform(context))
                    .resize(400, 400)
                    .placeholder(R.mipmap.logo)
                    .into(holder.iv_goodsIcon);

            holder.tv_goodsName.setText(pattedRoomsBean.getGoodName());            //商品名称
            holder.tv_roomName.setText(pattedRoomsBean.getRoomName());            //房间名称
            // Each price label is fixed text joined with the raw getter value, with no number
            // formatting applied.
            holder.tv_goodPrice.setText("市场价：" + pattedRoomsBean.getGoodPrice());      //市场价
            holder.tv_stPrice.setText("抢购价：" + pattedRoomsBean.getStPrice());        //抢购价

            holder.bt_signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the room list screen with the room's id and name as the "roomId" and
                    // "roomName" extras. These key strings must match what the receiving activity
                    // reads.
                    Intent intent = new Intent(context, PattedRoomListActivity.class);
                    intent.putExtra("roomId", pattedRoomsBean.getRoomId());
                    intent.putExtra("roomName", pattedRoomsBean.getRoomName());
                    context.startActivity(intent);
                }
            });
            holder.bt_intoAuction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the auction screen with no extras, so it is not told which room was
                    // tapped.
                    context.startActivity(new Intent(context, AuctionActivity.class));
                }
            });
        } catch (Exception e) {
            // Any exception during binding is printed, and the row is returned partly bound.
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row.
     */
    static class ViewHolder {
        ImageView iv_goodsIcon;
        TextView tv_goodsName;
        TextView tv_roomName;
        TextView tv_stPrice;
        TextView tv_goodPrice;
        Button bt_signUp;
        Button bt_intoAuction;
    }

}
