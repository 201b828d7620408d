/*
 * Fills each row of a list from TodaySpecailBean.PlayListBean items. For rows whose open time is
 * still ahead, the button first asks for confirmation, then posts the user's customerId with the
 * row's roomId and pattedNumber to NetUtil.PM_ENEOLL. getView reuses row views through a
 * ViewHolder kept in each view's tag. The list given to the constructor is read directly by
 * getCount, getItem and the click handler, so changes to it show only after the owning code calls
 * notifyDataSetChanged.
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

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.TodaySpecailBean;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.TimeUtil;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 今日约拍列表
 */

public class TodaySpecialPattAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; getCount and getView read it on every call, and a null list
     * makes getCount throw.
     */
    private List<TodaySpecailBean.PlayListBean> mRoomLists;
    private double priceScope;

    public double getPriceScope() {
        return priceScope;
    }

    public void setPriceScope(double priceScope) {
        this.priceScope = priceScope;
    }

    /**
     * Used to show the fee dialog, read customerId through SPUtils and start RechargeActivity from
     * the click path.
     */
    private Context context;
    public TodaySpecialPattAdapter(Context context, List<TodaySpecailBean.PlayListBean> mRoomLists) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.mRoomLists = mRoomLists;
    }


    @Override
    public int getCount() {
        return mRoomLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mRoomLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so a row's id changes when items before it are added
        // or removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout_ attributes are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.item_pattedroom_list, null);
            holder = new ViewHolder();
            holder.iv_roomIcon = (ImageView) convertView.findViewById(R.id.iv_roomIcon);
            holder.tv_roomOpenTime = (TextView) convertView.findViewById(R.id.tv_roomOpenTime);
            holder.tv_roomStprice = (TextView) convertView.findViewById(R.id.tv_roomStprice);
            holder.tv_roomName = (TextView) convertView.findViewById(R.id.tv_roomName);
            holder.tv_pattedNumber = (TextView) convertView.findViewById(R.id.tv_pattedNumber);
            holder.bt_signUp = (Button) convertView.findViewById(R.id.bt_signUp);
            // The holder is stored in the tag, so a recycled convertView takes the else branch and
            // skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            final TodaySpecailBean.PlayListBean playListBean = mRoomLists.get(position);
            // Every text is set again on each bind, because a recycled view still shows the
            // previous row's values.
            holder.tv_roomOpenTime.setText("起售时间:" + Utils.longTime2Time(playListBean.getOpenTime()));
            holder.tv_roomStprice.setText("预约人数：" + playListBean.getCount());
            holder.tv_roomName.setText("结束时间:" + Utils.longTime2Time(playListBean.getEndTime()));
            // Shows pattedNumber from character 12 on; a value shorter than 12 characters makes
            // substring throw, and the outer catch ends binding at that point.
            holder.tv_pattedNumber.setText(playListBean.getPattedNumber().substring(12));
            // Both sides are parsed as int; the button only gets a click listener while the
            // current time is below openTime without its first 4 characters, and loses it otherwise.
            if (Integer.parseInt(TimeUtil.getCurrentMonthDayTime()) < Integer.parseInt(playListBean.getOpenTime().substring(4))) {
                // The listener is set anew on each bind, so it acts on this row's position and not
                // on the row the view showed before.
                holder.bt_signUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fee prompt comes first; the request is sent only from its callback.
                        DialogUtils.sureCancleDialog("预约手续费￥1，是否继续？", context, new DialogUtils.OnOkClickLinster() {
                            @Override
                            public void onClickOk(int which) {
                                // A which of 1 leaves without sending anything; any other value
                                // goes on to the request.
                                if (which == 1) {
                                    return;
                                }
                                // roomId and pattedNumber are read from mRoomLists at click time,
                                // using the position captured when the row was bound.
                                Map<Object, Object> map = Utils.getMap();
                                map.put("customerId", SPUtils.getStr(context, "customerId"));
                                map.put("roomId", mRoomLists.get(position).getRoomId());
                                map.put("pattedNumber", mRoomLists.get(position).getPattedNumber());
                                OkHttpUtils.postResponse(NetUtil.PM_ENEOLL, map, new OkHttpUtils.MyResPonse() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {

                                    }

                                    @Override
                                    public void onResponse(Response response) {
                                        // A null body, unparsable JSON, or a reply with no message
                                        // all end in the catch below.
                                        try {
                                            String json = response.body().string();
                                            LogUtil.d("结果：", json);
                                            BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                                            // The server message is shown whatever it says; a
                                            // message containing 余额不足 also opens RechargeActivity.
                                            LogUtil.tS(context, baseBean.getMessage());
                                            if(baseBean.getMessage().contains("余额不足")){
                                                context.startActivity(new Intent(context,RechargeActivity.class));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                // Clearing matters for recycled views, which may still carry a listener from a row
                // that was open.
                holder.bt_signUp.setOnClickListener(null);
            }
        } catch (Exception e) {

        }
        // The view is returned even when binding threw, so the list always gets a row.
        return convertView;
    }

    /**
     * Caches the child views of one row, so rebinding reaches them without searching the layout
     * again.
     */
    static class ViewHolder {
        ImageView iv_roomIcon;
        TextView tv_roomOpenTime;
        TextView tv_roomStprice;
        TextView tv_roomName;
        TextView tv_pattedNumber;
        Button bt_signUp;
    }


}
