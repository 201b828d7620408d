/*
 * Lists the "today's special" plays in a pull-to-refresh ZrcListView. initView styles the header
 * and footer, makes a pull-down call initData, and attaches an adapter over one shared list.
 * onResume and every pull send the same request with an empty body to the SPECIAL_ROOM endpoint. A
 * reply ends the refresh as a success, and only code 0 refills the list on mHandler, followed by
 * message 0 that notifies the adapter. A failed request ends the refresh as a failure and shows a
 * network error toast.
 */
package com.solbeto.wanjia.activity;

import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.TodaySpecialPattAdapter;
import com.solbeto.wanjia.bean.TodaySpecailBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpecialRoomListActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ZrcListView listView;

    /**
     * Shared with the adapter and changed only by clear and addAll, so the adapter always sees the
     * current plays.
     */
    private List<TodaySpecailBean.PlayListBean> mList;
    private TodaySpecialPattAdapter todaySpecialPattAdapter;

    @Override
    public int initLayout() {
        return R.layout.base_zrclist_layout;
    }

    @Override
    public void initView() {
        setTitle(true, "今日专场");

        SimpleHeader header = new SimpleHeader(this);
        // Colours are given as ARGB ints with a full alpha byte, so the header text and circle are
        // opaque.
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        listView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        listView.setFootable(footer);
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // Pulling down repeats the onResume request; success or failure is reported back to the
        // list from the callback.
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                initData();
            }
        });


        // The adapter keeps this list, so it must exist before setAdapter and is never reassigned.
        mList = new ArrayList<>();
        todaySpecialPattAdapter = new TodaySpecialPattAdapter(this, mList);
        listView.setAdapter(todaySpecialPattAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, not only on first display.
        initData();
    }

    private void initData() {
        OkHttpUtils.postResponse(NetUtil.SPECIAL_ROOM, "", new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The refresh ends as a success as soon as any response arrives, before the body
                // is parsed, so a non-zero code or bad JSON still shows success.
                listView.setRefreshSuccess();
                try {
                    String result = response.body().string();
                    LogUtil.d("查询专场：", result);
                    TodaySpecailBean specialRoomBean = new Gson().fromJson(result, TodaySpecailBean.class);
                    // A missing play list throws in this copy, leaving the list as it was. Only
                    // code 0 refills the list, on the main thread right before the message that
                    // redraws it.
                    final List<TodaySpecailBean.PlayListBean> plays = new ArrayList<TodaySpecailBean.PlayListBean>(specialRoomBean.getPlayList());
                    // Any other code leaves the old plays on screen and sends no redraw message.
                    if (specialRoomBean.getCode() == 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mList.clear();
                                mList.addAll(plays);
                            }
                        });
                        // Queued after the Runnable on the same handler, so the adapter is
                        // notified only after the list holds the new plays.
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the list and its display stay unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // The spinner stops as a failure, and a toast reports the network error.
                listView.setRefreshFail();
                LogUtil.tS(SpecialRoomListActivity.this, "网络错误!");
            }
        });
    }

    /**
     * Created as the activity is constructed, so it uses that thread's looper; only what 0 is
     * handled, redrawing the list.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                todaySpecialPattAdapter.notifyDataSetChanged();
            }

        }
    };
}
