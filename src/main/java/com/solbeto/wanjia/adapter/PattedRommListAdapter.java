/*
 * Shows one row per room in a caller-supplied list and lets the user sign up for a room through a
 * confirm dialog and a POST request. getView fills a cached ViewHolder and enables the sign-up
 * button only while the row has no enroll time. It attaches the click handler only when the
 * current time value is below the row's trimmed openTime. A confirmed click sends customerId,
 * roomId and pattedNumber to NetUtil.PM_ENEOLL and parses the reply as a BaseBean. It disables the
 * button on code 0 and opens RechargeActivity when the message reports insufficient balance.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.solbeto.wanjia.bean.PattedPlayBean;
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

public class PattedRommListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied; getCount, getItem and getView read it live, and the click
     * handler reads it again at click time.
     */
    private List<PattedPlayBean.PattedRoomPlayListBean> mRoomLists;

    public double getPriceScope() {
        return priceScope;
    }

    public void setPriceScope(double priceScope) {
        this.priceScope = priceScope;
    }

    private double priceScope;

    public PattedRommListAdapter(Context context, List<PattedPlayBean.PattedRoomPlayListBean> mRoomLists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // The position doubles as the row id, so ids follow list order and shift when rows are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means a fresh row: the layout is inflated once and its child views
        // are cached in a ViewHolder stored as the tag. A recycled row reuses that holder, so
        // every field must be reset below or it keeps the earlier row's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pattedroom_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_roomIcon = (ImageView) convertView.findViewById(R.id.iv_roomIcon);
            viewHolder.tv_roomOpenTime = (TextView) convertView.findViewById(R.id.tv_roomOpenTime);
            viewHolder.tv_roomStprice = (TextView) convertView.findViewById(R.id.tv_roomStprice);
            viewHolder.tv_roomName = (TextView) convertView.findViewById(R.id.tv_roomName);
            viewHolder.tv_pattedNumber = (TextView) convertView.findViewById(R.id.tv_pattedNumber);
            viewHolder.bt_signUp = (Button) convertView.findViewById(R.id.bt_signUp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {

            final PattedPlayBean.PattedRoomPlayListBean pattedRoomPlayListBean = mRoomLists.get(position);

            // By what the code binds, tv_roomOpenTime shows the open time, tv_roomStprice the
            // booking count and tv_roomName the end time, each after a fixed label; both times go
            // through Utils.longTime2Time.
            viewHolder.tv_roomOpenTime.setText("起售时间:" + Utils.longTime2Time(pattedRoomPlayListBean.getOpenTime()));
            viewHolder.tv_roomStprice.setText("预约人数：" + pattedRoomPlayListBean.getCount());
            viewHolder.tv_roomName.setText("结束时间:" + Utils.longTime2Time(pattedRoomPlayListBean.getEndTime()));
            // Only the characters from index 12 onward are shown: a 16-character number shows its
            // last four, a 12-character one shows nothing, and a shorter one throws into the catch
            // below.
            viewHolder.tv_pattedNumber.setText(pattedRoomPlayListBean.getPattedNumber().substring(12));
            // TextUtils.isEmpty treats null and a zero-length string alike, so the button is
            // enabled only when no enroll time is recorded.
            if (TextUtils.isEmpty(pattedRoomPlayListBean.getEnrollTime())) {
                viewHolder.bt_signUp.setEnabled(true);
            } else {
                viewHolder.bt_signUp.setEnabled(false);
            }
            // Both sides are parsed as int, with the first four characters of openTime dropped. A
            // non-numeric value, or one past int range, throws into the catch. The click listener
            // is attached only when the current value is the smaller one, and cleared otherwise.
            if (Integer.parseInt(TimeUtil.getCurrentMonthDayTime()) < Integer.parseInt(pattedRoomPlayListBean.getOpenTime().substring(4))) {

                viewHolder.bt_signUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //报名

                        DialogUtils.sureCancleDialog("报名费为：加价幅度的10%，是否继续？", context, new DialogUtils.OnOkClickLinster() {
                            @Override
                            public void onClickOk(int which) {
                                // A which value of 1 ends the handler with no request; every other
                                // value goes on to send the sign-up.
                                if (which == 1) {
                                    return;
                                }
                                Map<Object, Object> map = Utils.getMap();
                                // customerId is read from the stored preferences at click time,
                                // not at bind time.
                                map.put("customerId", SPUtils.getStr(context, "customerId"));
                                // The row is read again at click time by the captured position, so
                                // it reflects the list as it is when the user confirms.
                                map.put("roomId", mRoomLists.get(position).getRoomId());
                                map.put("pattedNumber", mRoomLists.get(position).getPattedNumber());
                                OkHttpUtils.postResponse(NetUtil.PM_ENEOLL, map, new OkHttpUtils.MyResPonse() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {

                                    }

                                    @Override
                                    public void onResponse(Response response) {
                                        try {
                                            // The body is read once as a string and parsed into a
                                            // BaseBean; a read or parse failure, or a null
                                            // message, lands in the catch, which only prints the
                                            // trace.
                                            String json = response.body().string();
                                            LogUtil.d("结果：", json);
                                            Gson gson = new Gson();
                                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                                            LogUtil.tS(context, baseBean.getMessage());
                                            if (baseBean.getCode() == 0) {
                                                // The change is posted to the button so it runs on
                                                // the thread that owns the view, 20 ms later;
                                                // viewHolder is the one captured when the listener
                                                // was attached.
                                                viewHolder.bt_signUp.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        viewHolder.bt_signUp.setEnabled(false);
                                                    }
                                                }, 20);
                                            }
                                            // This check is independent of the code check, so a
                                            // message containing that text opens RechargeActivity
                                            // whatever the code is.
                                            if (baseBean.getMessage().contains("余额不足")) {
                                                context.startActivity(new Intent(context, RechargeActivity.class));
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
                // A recycled row may carry a listener from an earlier row, so it is removed when
                // this row does not qualify.
                viewHolder.bt_signUp.setOnClickListener(null);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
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
