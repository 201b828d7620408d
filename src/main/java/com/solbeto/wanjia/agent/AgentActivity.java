/*
 * Shows two member counts on the agent back-office screen and opens related screens from its
 * entries. Each onResume posts the stored customerId to NetUtil.USER_NUMBER. The reply is parsed
 * into agentCountBean, message 0 is sent through mHandler, and doOnMainThread(0) writes both
 * counts into their text views. agentCountBean is the only state the callback and the display step
 * share.
 */
package com.solbeto.wanjia.agent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity;
import com.solbeto.wanjia.activity.OpenSpecialRomeActivity;
import com.solbeto.wanjia.bean.AgentCountBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 代理人后台
 */

public class AgentActivity extends BaseActivity {


    @BindView(R.id.tv_toTotalCount)
    TextView tv_toTotalCount;
    @BindView(R.id.tv_toDayNewCount)
    TextView tv_toDayNewCount;
    /**
     * Written by the response callback and read in doOnMainThread. It stays null until a reply
     * parses, and keeps its last value when later requests fail.
     */
    private AgentCountBean agentCountBean;

    @Override
    public int initLayout() {
        return R.layout.activity_agent;
    }

    @Override
    public void initView() {
        setTitle(true, "代理商后台");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts after the user returns from any screen
        // opened here.
        getData();
    }

    private void getData() {
        Map<Object,Object> map = new HashMap<Object, Object>();
        map.put("customerId",SPUtils.getStr(this,"customerId"));
        OkHttpUtils.postResponse(NetUtil.USER_NUMBER, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String json = response.body().string();
                    LogUtil.d("代理商数量：", json);
                    // Gson returns null for an empty body; message 0 is still sent, and the null
                    // check in doOnMainThread covers that case.
                    agentCountBean = new Gson().fromJson(json, AgentCountBean.class);
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_openSpecal, R.id.tv_userList,R.id.tv_toDayNewCount,R.id.tv_toDayNewCount2,R.id.tv_proxyStatement,R.id.tv_achievementStatistics})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_openSpecal:
                startActivity(new Intent(this, OpenSpecialRomeActivity.class));
                break;
            case R.id.tv_userList:
                // The member entries share TeamMemberActivity and differ only in the type extra: 2
                // here, and 1 for both today-count entries.
                Intent userListListIntent = new Intent(this, TeamMemberActivity.class);
                userListListIntent.putExtra("type",2);
                startActivity(userListListIntent);
                break;
            case R.id.tv_toDayNewCount:
            case R.id.tv_toDayNewCount2:
                Intent doDayNewCountListIntent = new Intent(this, TeamMemberActivity.class);
                doDayNewCountListIntent.putExtra("type",1);
                startActivity(doDayNewCountListIntent);
                break;
            case R.id.tv_achievementStatistics:
                startActivity(new Intent(this, AchievementStatisticsActivity.class));
                break;
            case R.id.tv_proxyStatement:
                startActivity(new Intent(this, MyAgentActivity.class));
                break;
        }
    }
    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        // Only message 0 is handled here; other values are left to the base call above.
        if (what == 0) {
            if(agentCountBean!=null){
                // Both counts are written together and shown with the suffix 人.
                tv_toDayNewCount.setText(agentCountBean.getToDayNewCount()+"人");
                tv_toTotalCount.setText(agentCountBean.getToTotalCount()+"人");
            }
        }
    }

}
