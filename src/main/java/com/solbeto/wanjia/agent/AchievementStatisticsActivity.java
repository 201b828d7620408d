/*
 * Shows a commission statistics screen whose five entries each open their own detail activity.
 */
package com.solbeto.wanjia.agent;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.BaseActivity;

/**
 * 提成统计
 */

public class AchievementStatisticsActivity extends BaseActivity {
    @Override
    public int initLayout() {
        // This layout must contain tv_1 to tv_5, because the binding class treats each of them as
        // required.
        return R.layout.activity_achieement_statistics;
    }

    @Override
    public void initView() {
        setTitle(true, "提成统计");

    }
    
    @OnClick({R.id.tv_3, R.id.tv_1, R.id.tv_2, R.id.tv_4,R.id.tv_5})
    public void onItemClick(View view) {
        // Each id maps to one screen, and the clicked view is read for nothing else; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_1:
                startActivity(new Intent(this, RecommendedAwardsActivity.class));
                break;
            case R.id.tv_2:
                startActivity(new Intent(this, AuctionCommissionActivity.class));
                break;
            case R.id.tv_3:
                startActivity(new Intent(this, GoldEntryActivity.class));
                break;
            case R.id.tv_4:
                startActivity(new Intent(this, DeliverySubsidyActivity.class));
                break;
            case R.id.tv_5:
                startActivity(new Intent(this, AgentTCActivity.class));
                break;
        }
    }

}
