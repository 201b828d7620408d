/*
 * Lists the plays of a room, fetched one hour at a time. When the intent carries both a room ID
 * and a room name, the tab bar is hidden and that room is fetched directly. Otherwise the rooms
 * for ppId are fetched first and shown as tabs, and selecting a tab fetches that room. Each fetch
 * sends roomId and an hour offset from curHour; the reply is filtered and appended to mRoomlists
 * on the main thread. Message 1 in doOnMainThread then either shows the rows or asks for the next
 * hour. Pull-to-refresh restarts at offset zero, while load-more, started by the scroll listener,
 * advances one hour and appends.
 */
package com.solbeto.wanjia.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.PattedRommListAdapter;
import com.solbeto.wanjia.bean.PattedPlayBean;
import com.solbeto.wanjia.bean.QryPattedRoomBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcAbsListView;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.TimeUtil;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 场次列表
 */
public class PattedRoomListActivity extends BaseActivity {


    @BindView(R.id.lv_pattedRoom)
    ZrcListView lv_pattedRoom;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Backing list shared with the adapter; tab change and refresh clear it, but load-more does
     * not, so load-more rows are appended after the earlier ones.
     */
    private List<PattedPlayBean.PattedRoomPlayListBean> mRoomlists=new ArrayList<>();
    private PattedRommListAdapter pattedRommListAdapter;
    private int ppId;
    /**
     * Set by onScroll whenever the last row is on screen, and read by onScrollStateChanged to
     * start load-more once scrolling stops.
     */
    private boolean isLastRowVisible=false;
    private String curHour=TimeUtil.getCurrentDataToHour();//开始的时间
    /**
     * Hours added to curHour for the next request: refresh and tab change reset it to 0 and each
     * load-more adds 1, so after two load-mores the request asks for getTimeAfternHour(curHour,
     * 2).
     */
    private int laterHour=0;//往后的时间序列中
    /**
     * Rooms from initTableData, in the same order as the tabs added in doOnMainThread, so a tab
     * position indexes its room directly.
     */
    private List<QryPattedRoomBean.PattedRoomListBean> tableList;
    /**
     * Room whose plays are shown; refresh, load-more and the reply check in setListData all read
     * it.
     */
    private int curRoomId=0;
    @Override
    public int initLayout() {
        return R.layout.activity_pattedroomlist;
    }

    @Override
    public void initView() {
        setTitle(true, "抢购批次");
        ppId=getIntent().getIntExtra("ppId",0);
        //判断是否有传递房间ID，如果没有则需检索房间的ID
        int roomId=getIntent().getIntExtra("roomId",0);
        String  roomName=getIntent().getStringExtra("roomName");
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tablayout.setTabTextColors(Color.BLACK, Color.RED);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change starts over: rows are cleared and the offset reset, but curHour
                // keeps its old value, unlike on refresh.
                showLoading();
                mRoomlists.clear();
                laterHour=0;
                setListData(tableList.get(tab.getPosition()).getRoomId());
                // curRoomId must hold this tab's room by the time the reply's posted check runs,
                // or that reply's rows are dropped.
                curRoomId=tableList.get(tab.getPosition()).getRoomId();
                pattedRommListAdapter.setPriceScope(tableList.get(tab.getPosition()).getPriceScope());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pattedRommListAdapter=new PattedRommListAdapter(PattedRoomListActivity.this,mRoomlists);
        lv_pattedRoom.setAdapter(pattedRommListAdapter);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        lv_pattedRoom.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        lv_pattedRoom.setFootable(footer);
        lv_pattedRoom.setItemAnimForTopIn(R.anim.topitem_in);
        lv_pattedRoom.setItemAnimForBottomIn(R.anim.bottomitem_in);
        lv_pattedRoom.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                laterHour=0;
                curHour=TimeUtil.getCurrentDataToHour();
                mRoomlists.clear();
                setListData(curRoomId);
            }
        });
        lv_pattedRoom.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                laterHour++;
                setListData(curRoomId);
            }
        });
        lv_pattedRoom.setOnScrollListener(mOnScrollListener);
        // Tabs are used unless both a non-zero roomId and a non-empty roomName were passed;
        // roomName serves only this check.
        if ((roomId==0)||TextUtils.isEmpty(roomName)){
            initTableData();
        }else {
            tablayout.setVisibility(View.GONE);
            curRoomId=roomId;
            setListData(curRoomId);
        }

    }


    /**
     * Fetches the rooms for ppId with status 1; on code 0 stores them in tableList and sends
     * message 0 so the tabs are built on the main thread. Any other code or a parse error leaves
     * no tabs.
     */
    private void initTableData(){
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        map.put("ppId", ppId);
        map.put("status", 1);
        OkHttpUtils.postResponse(NetUtil.QRYPATTEDROOM, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                dismissLoading();
            }
            @Override
            public void onResponse(Response response) {
                dismissLoading();
                try {
                    String json = response.body().string();
                    LogUtil.d("查询场次：", json);
                    QryPattedRoomBean  qryPattedRoomBean = new Gson().fromJson(json, QryPattedRoomBean.class);
                    if (qryPattedRoomBean.getCode() == 0) {
                        tableList=qryPattedRoomBean.getPattedRoomList();
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Requests the plays of roomId for curHour plus laterHour hours. roomId is final so the reply
     * can be matched against the room still shown when it arrives.
     */
    private void setListData(final int roomId){
        Map<Object, Object> map = Utils.getMap();
        map.put("roomId", roomId);
        map.put("curHour",TimeUtil.getTimeAfternHour(curHour,laterHour));
        OkHttpUtils.postResponse(NetUtil.QRYROOMPLAY, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                // This callback does not know whether refresh or load-more started the request, so
                // both indicators are stopped.
                lv_pattedRoom.setRefreshFail();
                lv_pattedRoom.setLoadMoreSuccess();
                dismissLoading();
            }

            @Override
            public void onResponse(Response response) {
                lv_pattedRoom.setRefreshSuccess();
                lv_pattedRoom.setLoadMoreSuccess();
                dismissLoading();
                try {
                    String json = response.body().string();
                    LogUtil.d("通过场次查询房：", json);
                    PattedPlayBean pattedPlayBean = new Gson().fromJson(json, PattedPlayBean.class);
                    if (pattedPlayBean.getCode() == 0) {
                        final List<PattedPlayBean.PattedRoomPlayListBean> plays = new ArrayList<>();
                        if (pattedPlayBean.getPattedRoomPlayList()!=null){
                            for (PattedPlayBean.PattedRoomPlayListBean listBean : pattedPlayBean.getPattedRoomPlayList()) {
                                // The first four characters of openTime are cut off before both
                                // sides are compared as integers; only plays whose value is
                                // strictly greater than the current one are kept.
                                if (Integer.parseInt(TimeUtil.getCurrentMonthDayTime())<Integer.parseInt(listBean.getOpenTime().substring(4))){
                                    plays.add(listBean);
                                }
                            }
                        }
                        // Added on the main thread, and only while this room's tab is still
                        // shown: a late reply for another room is dropped.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (roomId == curRoomId) {
                                    mRoomlists.addAll(plays);
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any parse failure, a non-numeric openTime included, drops the whole reply;
                    // no message 1 is sent, so the hour-skipping chain stops here.
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        switch (msg){
            // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected and
            // loads that room; an empty tableList leaves no tabs and no rows.
            case 0:
                try {
                    for (int i = 0; i<tableList.size(); i++) {
                        tablayout.addTab(tablayout.newTab().setText(tableList.get(i).getRoomName()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                // Empty hours are skipped for one day at most (hours 0 to 23 from now).
                if (mRoomlists.size()==0 && laterHour<23){
                    laterHour++;
                     setListData(curRoomId);
                }else {
                    pattedRommListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 滚动到最后的一个条目的时候加载更多的数据
     */
    ZrcListView.OnScrollListener mOnScrollListener=new ZrcListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            // Load-more starts only when scrolling settles while the last row is visible.
            if (!isLastRowVisible){
                return;
            }
            if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){//滚动停止
                lv_pattedRoom.startLoadMore();
            }
        }
        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // An empty list returns early and leaves the flag as it was.
            if (totalItemCount==0){
                return;
            }
            if (firstVisibleItem + visibleItemCount == totalItemCount){//如果是最后一条
                isLastRowVisible=true;
            }else {
                isLastRowVisible=false;
            }
        }
    };

}
