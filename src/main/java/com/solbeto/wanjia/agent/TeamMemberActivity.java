package com.solbeto.wanjia.agent;

import android.widget.AbsListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity;
import com.solbeto.wanjia.bean.TeamMemberListBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
import com.solbeto.wanjia.cusor.ZrcAbsListView;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the customer's users 30 per page. Pull-to-refresh starts again at page 1, and stopping a
 * scroll at the bottom loads the next page.
 */
public class TeamMemberActivity extends BaseActivity {

    @BindView(R.id.zrcList)
    ZrcListView zrcListView;
    private int type;
    private TeamMembeerAdapter teamMembeerAdapter;
    private List<TeamMemberListBean.CustomerListBean> userListBeans;
    private boolean isLastRowVisible = false;
    private int pageSize = 30;
    private int currentPage = 1;

    @Override
    public void initView() {
        // Type 1 selects the new-users list and title, and any other value, 2 by default, selects
        // all users. The value is sent unchanged as the "type" parameter in getData.
        type = getIntent().getIntExtra("type", 2);
        if (type == 1) {
            setTitle(true, "新增用户");
        } else {
            setTitle(true, "我的用户");
        }
        zrcListView.setDividerHeight(2);// 设置分隔线的高度
        float density = getResources().getDisplayMetrics().density;
        zrcListView.setFirstTopOffset((int) (density * 10));
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);
        // 设置列表项出现动画（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // A refresh resets to page 1 and empties the list before fetching, so the first page is
        // not appended on top of old rows.
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                currentPage = 1;
                userListBeans.clear();
                getData();
            }
        });
        zrcListView.setOnScrollListener(mOnScrollListener);
        userListBeans = new ArrayList<>();
        teamMembeerAdapter = new TeamMembeerAdapter(this, userListBeans);
        zrcListView.setAdapter(teamMembeerAdapter);
        // This must stay after userListBeans and the adapter are created, because refresh() leads
        // to onStart, which clears the list.
        zrcListView.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        map.put("type", type);//类型  2-全部用户 1-新增用户
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        OkHttpUtils.postResponse(NetUtil.USER_USERLIST, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    zrcListView.setRefreshSuccess();
                    String json = response.body().string();
                    LogUtil.d("团队组员：", json);
                    TeamMemberListBean bean = new Gson().fromJson(json, TeamMemberListBean.class);
                    // Each page is appended. Refresh emptied the list beforehand, while load-more
                    // keeps the earlier pages. The page is read here (a reply without one is caught
                    // below) and added on the main thread, where the list view reads it.
                    final List<TeamMemberListBean.CustomerListBean> page = new ArrayList<>(bean.getCustomerList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            userListBeans.addAll(page);
                        }
                    });
                    // What 0 matches the case in doOnMainThread that calls notifyDataSetChanged.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    zrcListView.setRefreshSuccess();
                    zrcListView.setLoadMoreSuccess();
                    LogUtil.e("zrcListView", e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Ends the refresh, gives back the page this request advanced to, so it is asked
                // again, and tells the user.
                zrcListView.setRefreshFail();
                if (currentPage > 1) {
                    currentPage--;
                }
                LogUtil.tS(TeamMemberActivity.this, "网络错误!");
            }
        });
    }

    ZrcListView.OnScrollListener mOnScrollListener = new ZrcListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
            // isLastRowVisible is true only while onScroll last saw the final item on screen. State 0 is
            // idle, so loading fires when scrolling stops at the bottom.
            if (!isLastRowVisible) {
                return;
            }
            // 滚动停止时加载更多
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    loadMore();
                    break;
            }
        }

        @Override
        public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With an empty list the flag keeps its previous value.
            if (totalItemCount == 0) {
                return;
            }
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                isLastRowVisible = true;
            } else {
                isLastRowVisible = false;
            }
        }
    };

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number advances before the request. An idle stop at the bottom asks for the next
        // page only once every page asked for has come in full: not while one is on its way, nor
        // after a short (last) page.
        if (userListBeans.size() < currentPage * pageSize) {
            return;
        }
        currentPage++;
        getData();
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                teamMembeerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_teammember;
    }
}
