/*
 * Shows each room in a PersonRoomBean.RoomListBean list as a row with its name, start price and
 * minimum raise, plus a button labelled by the room's status. Tapping the button opens a 24-hour
 * time picker. The chosen time is appended to today's date and posted with the room id to the
 * play-room endpoint, and the reply message is reported. The adapter reads the list passed to its
 * constructor directly and does not copy it.
 */
package com.solbeto.wanjia.agent.addspecial;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.TimeUtil;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 开播管理adapter
 */
public class PattRoomListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PersonRoomBean.RoomListBean> mPattRoomLists;
    /**
     * Taken once when the adapter is built and never updated, so every picker opens at that
     * moment's hour and minute, not at the time of the tap.
     */
    public Calendar calendar = Calendar.getInstance();

    public PattRoomListAdapter(Context context, List<PersonRoomBean.RoomListBean> mPattRoomLists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mPattRoomLists = mPattRoomLists;
    }

    @Override
    public int getCount() {
        return mPattRoomLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mPattRoomLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than the room.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. On reuse, the holder stored in
        // the tag saves the view lookups.
        if (view == null) {
            // Inflated without a parent, so the layout parameters on the row's root element in XML
            // are not applied.
            view = inflater.inflate(R.layout.item_pattroom_list, null);
            holder = new ViewHolder();
            holder.iv_noticeIcon = (ImageView) view.findViewById(R.id.iv_noticeIcon);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_addPrice = (TextView) view.findViewById(R.id.tv_addPrice);
            holder.bt_audit = (Button) view.findViewById(R.id.bt_audit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Final so the click listener below can capture this row's room. The listener is set again
        // on every bind, so a recycled button always acts on the room it now shows.
        final PersonRoomBean.RoomListBean pattedRoomListBean = mPattRoomLists.get(position);
        holder.tv_name.setText("名称：" + pattedRoomListBean.getRoomName());
        holder.tv_price.setText("起购价：¥" + pattedRoomListBean.getStPrice());
        holder.tv_addPrice.setText("最低加价：¥" + pattedRoomListBean.getPriceScope());

        // Status 0 gets the first label; any other status value gets the second.
        if (pattedRoomListBean.getStatus() == 0) {
            holder.bt_audit.setText("生效");
        } else {
            holder.bt_audit.setText("撤销");
        }
        holder.bt_audit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final true makes the picker 24-hour, so hourOfDay runs from 0 to 23.
                new TimePickerDialog(context, AlertDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Map<Object, Object> map = Utils.getMap();
                        map.put("roomId", pattedRoomListBean.getRoomId());//拍房或者拍人id
                        // %02d%02d pads both parts: 9 hours and 5 minutes give 0905, which is
                        // appended to the current date from TimeUtil.
                        map.put("openTime", TimeUtil.getCurrentDate() + String.format("%02d%02d", hourOfDay, minute));//开播时间
                        OkHttpUtils.postResponse(NetUtil.USER_PLAYROOM, map, new OkHttpUtils.MyResPonse() {
                            @Override
                            public void onResponse(Response response) throws IOException {
                                try {
                                    String json = response.body().string();
                                    LogUtil.d("生效", json);
                                    // Only the reply message is used; the code is not checked and
                                    // the row is not redrawn after the call.
                                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                                    LogUtil.tS(context, bean.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Request request, IOException e) {

                            }
                        });
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });

        return view;
    }

    /**
     * Stored as each row's tag so a recycled row reuses its looked-up views.
     */
    static class ViewHolder {
        ImageView iv_noticeIcon;
        TextView tv_time;
        TextView tv_price;
        TextView tv_name;
        TextView tv_addPrice;
        Button bt_audit;
    }
}
