/*
 * Shows the users under the current agent in a pull-to-refresh ZrcListView. initView styles the
 * list, attaches a MyAgentAdapter over userListBeans and calls refresh, whose start listener
 * clears the list and calls getData. getData posts the stored agentRelationNo; the response
 * callback parses the JSON with Gson, posts the rows to mHandler to be appended, then sends what
 * 0, which doOnMainThread answers by notifying the adapter. userListBeans is the same object the
 * adapter reads, so every change to it must be followed by that notification.
 */
package com.solbeto.wanjia.agent;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity;
import com.solbeto.wanjia.bean.MyAgentBean;
import com.solbeto.wanjia.cusor.SimpleFooter;
import com.solbeto.wanjia.cusor.SimpleHeader;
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

public class MyAgentActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ZrcListView zrcListView;

    private List<MyAgentBean.AgentUsersBean> userListBeans;
    private MyAgentAdapter myAgentAdapter;
    private boolean isLastRowVisible = false;
    private int pageSize = 30;
    private int currentPage = 1;
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_myagent;
    }

    @Override
    public void initView() {
        setTitle(true, "我的代理");

        zrcListView.setDividerHeight(2);
        float density = getResources().getDisplayMetrics().density;
        // The first-row offset is 10 dp turned into pixels: on a screen of density 3.0 this gives
        // (int) (10 * 3.0) = 30 px.
        zrcListView.setFirstTopOffset((int) (10 * density));
        /**设置头部刷新样式*/
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        /**设置底部加载样式*/
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);

        /**设置列表项出现动画*/

        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        /**设置下拉刷新的监听*/
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Emptying the list before the request makes the response replace the rows rather
                // than add to them.
                currentPage = 1;
                userListBeans.clear();
                getData();
            }
        });

        // The list is created before refresh(), whose listener clears it, and the adapter is given
        // this same object, so the rows getData appends are the rows the list view shows.
        userListBeans = new ArrayList<>();
        myAgentAdapter = new MyAgentAdapter(MyAgentActivity.this, userListBeans);
        zrcListView.setAdapter(myAgentAdapter);
        zrcListView.refresh();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        // The agent relation number saved in SPUtils is the only parameter sent; no page values go
        // with it.
        params.put("agentRelationNo", SPUtils.getStr(this, "agentRelationNo"));
        OkHttpUtils.postResponse(NetUtil.USER_MYAGENTLIST, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The pull-down indicator is stopped before the body is read, so it also stops
                    // when reading or parsing fails.
                    zrcListView.setRefreshSuccess();
                    String result = response.body().string();
                    LogUtil.d("我的代理", result);
                    Gson gson = new Gson();
                    MyAgentBean myAgentBean = gson.fromJson(result, MyAgentBean.class);
                    // A null agentUsers throws into the catch below, leaving the list as it was.
                    // The rows are added on the main thread, where the list view reads them.
                    final List<MyAgentBean.AgentUsersBean> users = new ArrayList<>(myAgentBean.getAgentUsers());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            userListBeans.addAll(users);
                        }
                    });
                    // Sent on the same handler right after the post, so what 0 follows the append,
                    // and the adapter is notified after the new rows are in the list.
                    mHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    // Both indicators are stopped and the error is logged; userListBeans keeps
                    // what it held, which after a pull-down is nothing, since onStart cleared it.
                    zrcListView.setRefreshSuccess();
                    zrcListView.setLoadMoreSuccess();
                    LogUtil.e("zrcListView", e.toString());
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Only the refresh indicator is marked failed; no message is sent, so the list
                // stays as it was.
                zrcListView.setRefreshFail();
            }
        });

    }

    private void loadMore() {
        currentPage++;
        getData();
    }


    @Override
    public void doOnMainThread(int what) {
        // The base class handles the message first; what 0 then makes the list view read
        // userListBeans again.
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                myAgentAdapter.notifyDataSetChanged();
                break;

        }
    }
}
