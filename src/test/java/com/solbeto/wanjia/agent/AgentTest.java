package com.solbeto.wanjia.agent;

import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.scrollToEnd;
import static com.solbeto.wanjia.Steps.start;
import static com.solbeto.wanjia.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J40: new members today and in all; the today row opens the list of today's members. */
    @Test
    public void dashboardCountsTeam() throws Exception {
        member("13900000001", "13800000002", Store.now("yyyy-MM-dd HH:mm:ss"));
        AgentActivity agent = open(stub, "13800000002", AgentActivity.class, null).get();
        final TextView today = agent.findViewById(R.id.tv_toDayNewCount);
        StubServerRule.idleUntil(() -> "1人".equals(today.getText().toString()));
        assertEquals("4人", ((TextView) agent.findViewById(R.id.tv_toTotalCount)).getText().toString());

        click(today);
        TeamMemberActivity members = next(stub, agent, TeamMemberActivity.class).get();
        final ListView list = members.findViewById(R.id.zrcList);
        awaitRows(list, 1);
        assertEquals("新增用户", ((TextView) members.findViewById(R.id.activity_title_text)).getText().toString());
        assertEquals("13900000001", text(row(list, 0), R.id.tv_userId));
    }

    /** J41: all team members, 30 a page; stopping at the end loads the rest. */
    @Test
    public void teamMembersPageByThirty() throws Exception {
        for (int i = 10; i < 40; i++) {
            member("139000000" + i, "13800000002", "2026-08-01 10:00:00");
        }
        TeamMemberActivity members = open(stub, "13800000002", TeamMemberActivity.class,
                new Intent().putExtra("type", 2)).get();
        final ListView list = members.findViewById(R.id.zrcList);
        awaitRows(list, 30);
        assertEquals("13800000003", text(row(list, 0), R.id.tv_userId));
        assertEquals("13800000002", text(row(list, 0), R.id.tv_recommemdPhone));
        assertEquals("代理商", text(row(list, 2), R.id.tv_clientType));
        assertEquals("正常", text(row(list, 0), R.id.tv_status));

        scrollToEnd(list);
        awaitRows(list, 33);
        assertEquals("13900000039", text(row(list, 32), R.id.tv_userId));
    }

    /** J42: the agents on the customer's agentRelationNo line. */
    @Test
    public void myAgentsOnTheLine() throws Exception {
        MyAgentActivity agents = open(stub, "13800000001", MyAgentActivity.class, null).get();
        final ListView list = agents.findViewById(R.id.zrcList);
        awaitRows(list, 2);
        assertEquals("13800000002", text(row(list, 0), R.id.tv_userId));
        assertEquals("李代理", text(row(list, 0), R.id.tv_recommemdPhone));
        assertEquals("wx10002", text(row(list, 0), R.id.tv_status));
        assertEquals("13800000006", text(row(list, 1), R.id.tv_userId));
        assertEquals("代理商", text(row(list, 1), R.id.tv_clientType));
    }

    /** J43: each of the five commission lists shows the agent's entries of its type. */
    @Test
    public void commissionListsByType() throws Exception {
        AchievementStatisticsActivity menu = open(stub, "13800000002", AchievementStatisticsActivity.class, null).get();
        int[][] screens = {
                {R.id.tv_1, R.id.tv_addMoney, 3}, {R.id.tv_2, R.id.tv_clientType, 1}, {R.id.tv_3, R.id.tv_rebackMonry, 1},
                {R.id.tv_4, R.id.tv_10reback, 1}, {R.id.tv_5, R.id.tv_isReback, 1}};
        String[][] firstRow = {{"13800000006", "10.0"}, {"13800000003", "3.5"}, {"13800000003", "2.0"},
                {"13800000003", "15.0"}, {"13800000006", "10.0"}};
        for (int i = 0; i < screens.length; i++) {
            click(menu.findViewById(screens[i][0]));
            Intent next = shadowOf(menu).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Activity screen = start(stub, (Class<? extends Activity>) Class.forName(
                    next.getComponent().getClassName()), next).get();
            final ListView list = screen.findViewById(R.id.zrcList);
            final int rows = screens[i][2];
            awaitRows(list, rows);
            assertEquals(firstRow[i][0], text(row(list, 0), R.id.tv_userId));
            assertEquals(firstRow[i][1], text(row(list, 0), screens[i][1]));
        }
    }

    /** J43: the referral list marks direct and indirect referrals apart. */
    @Test
    public void referralsDirectAndIndirect() throws Exception {
        RecommendedAwardsActivity screen = open(stub, "13800000001", RecommendedAwardsActivity.class, null).get();
        final ListView list = screen.findViewById(R.id.zrcList);
        awaitRows(list, 2);
        assertEquals("13800000003", text(row(list, 0), R.id.tv_userId));
        assertEquals("-", text(row(list, 0), R.id.tv_interPush));
        assertEquals("", text(row(list, 0), R.id.tv_straightPush));
        assertEquals("-", text(row(list, 1), R.id.tv_straightPush));
    }

    private void member(String customerId, String inviter, String createTime) {
        JsonObject m = new JsonObject();
        m.addProperty("customerId", customerId);
        m.addProperty("clientType", 0);
        m.addProperty("agentRelationNo", "");
        m.addProperty("recommemdPhone", inviter);
        m.addProperty("createTime", createTime);
        stub.store.insert("customers", m);
    }
}
