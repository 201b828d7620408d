/*
 * Feeds a RecyclerView with product cards built from an internal list that callers fill by
 * replacing or appending. Each bound card gets a Glide image, a name and prices, and a sign-up
 * button that opens PattedRoomListActivity with the product's ppId. It also gets an auction button
 * and a whole-card tap that opens GoodsDetailActivity with the goodId.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.AuctionActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.activity.PattedRoomListActivity;
import com.solbeto.wanjia.bean.GoodsBean;
import com.solbeto.wanjia.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopMallRvAdapter extends RecyclerView.Adapter<ShopMallRvAdapter.VH> {


    private String url = "http://www.shop.example/files/";
    private Context context;

    /**
     * Owned by the adapter: caller lists are copied in, and getmGoodsLists hands out a fresh copy,
     * so outside lists never become the backing list.
     */
    private List<GoodsBean.ProductListBean> mGoodsLists = new ArrayList<>();


    public ShopMallRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears, then copies the given items in. Neither this nor addmGoodsLists notifies the
     * RecyclerView, so the caller must do that after changing the data.
     */
    public void setmGoodsLists(List<GoodsBean.ProductListBean> mGoodsLists) {
        this.mGoodsLists.clear();
        this.mGoodsLists.addAll(mGoodsLists);
    }

    public void addmGoodsLists(List<GoodsBean.ProductListBean> mGoodsLists) {
        this.mGoodsLists.addAll(mGoodsLists);
    }

    public List<GoodsBean.ProductListBean> getmGoodsLists() {
        List<GoodsBean.ProductListBean> list = new ArrayList<>();
        list.addAll(mGoodsLists);
        return list;
    }


    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final GoodsBean.ProductListBean item;
        try {
            item = mGoodsLists.get(position);
            LogUtil.e("下标" + position + ":" + url + item.getGoodImage());
            // The image is requested at 400 by 400, with the logo shown while loading and the
            // launcher icon on error.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.ic_launcher).override(400, 400).fitCenter().centerCrop().circleCrop();
            Glide.with(context).load(url + item.getGoodImage()).apply(options).into(holder.iv_goodsIcon);
            holder.tv_goodsName.setText(item.getGoodName());
            holder.tv_goodsPrice.setText("售价：" + "\u00a5" + item.getGoodPrice());
            // When stPrice is not positive, the text is left empty, as in the layout.
            if (item.getStPrice() > 0) {
                holder.tv_startPrice.setText("抢购价：" + "\u00a5" + item.getStPrice());
            } else {
                holder.tv_startPrice.setText("");
            }
            // A ppId of 0 disables sign-up and any other value enables it; the listener below is
            // attached either way.
            if (item.getPpId() == 0) {
                holder.bt_signUp.setEnabled(false);
            } else {
                holder.bt_signUp.setEnabled(true);
            }
            holder.bt_signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //报名

                    Intent intent = new Intent(context, PattedRoomListActivity.class);
                    // The item is the one captured at bind time, so the extra is that item's ppId.
                    intent.putExtra("ppId", item.getPpId());
                    context.startActivity(intent);

                }
            });
            holder.bt_intoAuction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入
                    context.startActivity(new Intent(context, AuctionActivity.class));
                }
            });
        } catch (Exception e) {
            // A failure while binding prints the trace and leaves the rest of the card as the
            // recycled holder had it; the card tap below is still attached.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The list is read again at tap time with the bound position, so if the list
                // changed since binding, the tap opens whatever item now sits there.
                intent.putExtra("goodId", mGoodsLists.get(position).getGoodId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsLists.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopmall_list, parent, false);
        return new VH(view);
    }

    /**
     * Holds the card's child views, found once when onCreateViewHolder inflates the layout with
     * the parent but without attaching it.
     */
    public static class VH extends RecyclerView.ViewHolder {
        TextView tv_goodsName;
        TextView   tv_goodsPrice;
        TextView   tv_startPrice;
        Button     bt_signUp;
        Button     bt_intoAuction;
        ImageView  iv_goodsIcon;
        LinearLayout item;


        public VH(View itemView) {
            super(itemView);
            iv_goodsIcon = (ImageView) itemView.findViewById(R.id.iv_goodsIcon);
            tv_goodsName = (TextView) itemView.findViewById(R.id.tv_goodsName);
            tv_goodsPrice = (TextView) itemView.findViewById(R.id.tv_goodsPrice);
            tv_startPrice = (TextView) itemView.findViewById(R.id.tv_startPrice);
            bt_signUp = (Button) itemView.findViewById(R.id.bt_signUp);
            bt_intoAuction = (Button) itemView.findViewById(R.id.bt_intoAuction);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }
}
