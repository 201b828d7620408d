/*
 * Lists the customer's rooms in a pull-to-refresh ZrcListView, and its right title icon opens
 * AddPattRoomActivity with the ppId and stPrice received from the launching intent. initData posts
 * the stored customerId to the room query endpoint. On code 0, the reply's rooms replace mList on
 * the handler's thread, and message 0 then tells the adapter to redraw. initData runs from
 * initView, on every onResume and on each pull-down.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.agent.addspecial.AddPattRoomActivity;
import com.solbeto.wanjia.agent.addspecial.PattRoomListAdapter;
import com.solbeto.wanjia.agent.addspecial.PersonRoomBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PattRoomListActivity extends BaseActivity {

    @BindView(R.id.zrcList)
    ZrcListView listView;

    /**
     * mList is the list handed to the adapter, and it is only changed inside work posted to
     * mHandler.
     */
    private List<PersonRoomBean.RoomListBean> mList;
    private PattRoomListAdapter pattRoomListAdapter;

    /**
     * Both values default to 0 when the intent lacks them, and they are only passed on to
     * AddPattRoomActivity.
     */
    private int ppId;

    private double  stPrice;


    /**
     * This field hides the inherited mHandler, so message 0 sent from initData reaches this
     * handleMessage instead of the base class's handler. It is bound to the looper of the thread
     * that builds the activity.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                pattRoomListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initView() {
        setTitle(true, "我的专场");
        iv_titleRight.setVisibility(View.VISIBLE);

        ppId = getIntent().getIntExtra("ppId", 0);
        stPrice = getIntent().getDoubleExtra("stPrice", 0);

        // 设置下拉刷新样式
        SimpleHeader header = new SimpleHeader(this);
        // The colours are ARGB ints with full alpha.
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        listView.setHeadable(header);

        // 设置加载更多样式
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        listView.setFootable(footer);

        // 设置列表项出现动画（可选）
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 下拉刷新事件回调（可选）
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // A pull-down reruns the same query, and the reply ends the refresh state.
                initData();
            }
        });

        // mList and the adapter exist before the first initData, whose reply fills them.
        mList = new ArrayList<PersonRoomBean.RoomListBean>();
        pattRoomListAdapter = new PattRoomListAdapter(PattRoomListActivity.this, mList);
        listView.setAdapter(pattRoomListAdapter);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rooms are fetched again on each resume, so returning from AddPattRoomActivity shows the
        // current list.
        initData();
    }

    private void initData() {
        Map<Object, Object> map = Utils.getMap();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.QRYTODAYROOM, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                listView.setRefreshFail();
                LogUtil.tS(PattRoomListActivity.this, "网络错误!");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The refresh is marked successful before parsing, so the indicator stops even
                // when the body is bad or the code is non-zero.
                listView.setRefreshSuccess();

                try {
                    String result = response.body().string();
                    LogUtil.d("查询个人拍房：", result);
                    PersonRoomBean personRoomBean = new Gson().fromJson(result, PersonRoomBean.class);
                    // A null room list throws in this copy, leaving the list as it was. Only code
                    // 0 replaces the list, on the main thread right before message 0 notifies the
                    // adapter.
                    final List<PersonRoomBean.RoomListBean> rooms = new ArrayList<PersonRoomBean.RoomListBean>(personRoomBean.getRoomList());
                    // A non-zero code leaves mList untouched and sends no message.
                    if (personRoomBean.getCode() == 0){
                        // The runnable is queued on the same handler before message 0, so the list
                        // is replaced first and the adapter is notified after.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mList.clear();
                                mList.addAll(rooms);
                            }
                        });
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.base_zrclist_layout;
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // The target screen receives the ppId and stPrice that this activity received.
        Intent intent = new Intent(PattRoomListActivity.this, AddPattRoomActivity.class);
        intent.putExtra("ppId", ppId);
        intent.putExtra("stPrice", stPrice);
        startActivity(intent);
    }
}
