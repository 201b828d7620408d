/*
 * Drives the agent screens in Robolectric against a stub HTTP server, whose in-memory store each
 * test seeds or changes before opening a screen. Each test opens one screen as a seeded customer,
 * waits for the replies to reach the list on the main thread, and checks row text by view id.
 * Paging checks add rows to the store after a page has loaded, so a list that asked for more would
 * show them. Failure checks stop the server, so later requests in that test fail.
 */
package com.solbeto.wanjia.agent;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.dataCount;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.scrollToEnd;
import static com.solbeto.wanjia.Steps.start;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toastAfter;
import static com.solbeto.wanjia.Steps.toldOnMainThread;
import static com.solbeto.wanjia.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.bean.TeamMemberListBean;
import com.solbeto.wanjia.cusor.ZrcListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule, server and store;
     * the screens read `stub.store`, and `stub.server` can be stopped mid-test.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J40: new members today and in all; the today row opens the list of today's members. */
    @Test
    public void dashboardCountsTeam() throws Exception {
        // Stamped with the current time so it counts as today's; with the three members already
        // under this agent the total becomes 4.
        member("13900000001", "13800000002", Store.now("yyyy-MM-dd HH:mm:ss"));
        AgentActivity agent = open(stub, "13800000002", AgentActivity.class, null).get();
        final TextView today = agent.findViewById(R.id.tv_toDayNewCount);
        // The counts arrive asynchronously, so the main looper is idled until today's count reads
        // one, and only then is the total checked.
        StubServerRule.idleUntil(() -> "1人".equals(today.getText().toString()));
        assertEquals("4人", ((TextView) agent.findViewById(R.id.tv_toTotalCount)).getText().toString());

        // The today count opens the list of today's new members, whose single row is the member
        // added above.
        click(today);
        TeamMemberActivity members = next(stub, agent, TeamMemberActivity.class).get();
        final ListView list = members.findViewById(R.id.zrcList);
        awaitRows(list, 1);
        assertEquals("新增用户", ((TextView) members.findViewById(R.id.activity_title_text)).getText().toString());
        assertEquals("13900000001", text(row(list, 0), R.id.tv_userId));
    }

    /** J41: all team members, 30 a page; stopping at the end loads the rest, and no page after a short one; a
     *  page that fails to come is asked again. */
    @Test
    public void teamMembersPageByThirty() throws Exception {
        // Thirty members, 13900000010 to 13900000039, fill exactly one page; with the three seeded
        // ones the team has 33.
        for (int i = 10; i < 40; i++) {
            member("139000000" + i, "13800000002", "2026-08-01 10:00:00");
        }
        TeamMemberActivity members = open(stub, "13800000002", TeamMemberActivity.class,
                new Intent().putExtra("type", 2)).get();
        final ZrcListView list = members.findViewById(R.id.zrcList);
        toldOnMainThread(list);
        awaitRows(list, 30);
        // Seeded members come first: row 0 is a seeded customer, and row 32 below is the last one
        // added.
        assertEquals("13800000003", text(row(list, 0), R.id.tv_userId));
        assertEquals("13800000002", text(row(list, 0), R.id.tv_recommemdPhone));
        assertEquals("代理商", text(row(list, 2), R.id.tv_clientType));
        assertEquals("正常", text(row(list, 0), R.id.tv_status));

        // Stopping at the end asks for page two, which holds the remaining 3 of the 33 rows.
        scrollToEnd(list);
        awaitRows(list, 33);
        assertEquals("13900000039", text(row(list, 32), R.id.tv_userId));
        // Thirty more members now exist, but page two had 3 rows, fewer than 30, so no third page
        // may be asked for and the count stays 33.
        for (int i = 40; i < 70; i++) {
            member("139000000" + i, "13800000002", "2026-08-01 10:00:00");
        }
        scrollToEnd(list);
        // Waiting for replies and then idling the main looper gives a third page, had one been
        // asked for, time to land before the count is read.
        awaitReplies();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(33, dataCount(list));

        // A refresh reloads page one, 30 rows, so the list can load more again when the server
        // goes away.
        list.refresh();
        awaitRows(list, 30);
        stub.server.stop();
        // Both failed loads must toast; the second shows that a failed page is asked for again
        // rather than taken as the end.
        assertEquals("网络错误!", toastAfter(() -> scrollToEnd(list)));
        assertEquals("网络错误!", toastAfter(() -> scrollToEnd(list)));
        assertEquals("网络错误!", toastAfter(list::refresh));
        assertFalse(refreshing(list));

        // Built from two bare entries with status 0 and 1; the view bound for status 0 (shown as
        // 正常 above) is passed back as convertView for status 1, whose label must come out empty
        // rather than keep the earlier text.
        TeamMembeerAdapter adapter = new TeamMembeerAdapter(members, new Gson().fromJson(
                "{customerList:[{status:0},{status:1}]}", TeamMemberListBean.class).getCustomerList());
        View recycled = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("", text(recycled, R.id.tv_status));
    }

    /** J42: the agents on the customer's agentRelationNo line. */
    @Test
    public void myAgentsOnTheLine() throws Exception {
        // This customer's agentRelationNo line holds two agents in the seeded data.
        MyAgentActivity agents = open(stub, "13800000001", MyAgentActivity.class, null).get();
        final ZrcListView list = agents.findViewById(R.id.zrcList);
        toldOnMainThread(list);
        awaitRows(list, 2);
        // Agent rows reuse the member row layout: tv_recommemdPhone carries the agent's name and
        // tv_status another id string.
        assertEquals("13800000002", text(row(list, 0), R.id.tv_userId));
        assertEquals("李代理", text(row(list, 0), R.id.tv_recommemdPhone));
        assertEquals("wx10002", text(row(list, 0), R.id.tv_status));
        assertEquals("13800000006", text(row(list, 1), R.id.tv_userId));
        assertEquals("代理商", text(row(list, 1), R.id.tv_clientType));
        // Only the end of the refresh is checked here; no toast is asserted.
        stub.server.stop();
        list.refresh();
        waitFor(() -> !refreshing(list));
    }

    /** J43: each of the five commission lists shows the agent's entries of its type; after a short page a stop
     *  at the end asks for no more, a page that fails to come is asked again, and a failed refresh ends. */
    @Test
    public void commissionListsByType() throws Exception {
        AchievementStatisticsActivity menu = open(stub, "13800000002", AchievementStatisticsActivity.class, null).get();
        // Each entry is {menu button, column to check, rows on the first page}; firstRow holds the
        // user id and that column's text for row 0 of the same screen.
        int[][] screens = {
                {R.id.tv_1, R.id.tv_addMoney, 3}, {R.id.tv_2, R.id.tv_clientType, 1}, {R.id.tv_3, R.id.tv_rebackMonry, 1},
                {R.id.tv_4, R.id.tv_10reback, 1}, {R.id.tv_5, R.id.tv_isReback, 1}};
        String[][] firstRow = {{"13800000006", "10.0"}, {"13800000003", "3.5"}, {"13800000003", "2.0"},
                {"13800000003", "15.0"}, {"13800000006", "10.0"}};
        ZrcListView[] lists = new ZrcListView[screens.length];
        for (int i = 0; i < screens.length; i++) {
            click(menu.findViewById(screens[i][0]));
            // The test starts whichever class the menu's intent names, with that intent, so the
            // screen gets the extras the menu set.
            Intent next = shadowOf(menu).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Activity screen = start(stub, (Class<? extends Activity>) Class.forName(
                    next.getComponent().getClassName()), next).get();
            // Lists are kept in menu order so the paging checks below can reach them after all
            // five are open.
            final ZrcListView list = lists[i] = screen.findViewById(R.id.zrcList);
            toldOnMainThread(list);
            final int rows = screens[i][2];
            awaitRows(list, rows);
            assertEquals(firstRow[i][0], text(row(list, 0), R.id.tv_userId));
            assertEquals(firstRow[i][1], text(row(list, 0), screens[i][1]));
        }
        // Pairs of {list index, brokerage type}. Each listed screen showed one row on its first
        // page, so 30 new entries of its type must not be fetched when it stops at the end; list
        // 0, whose first page had 3 rows, is left out.
        for (int[] screenType : new int[][]{{1, 3}, {2, 1}, {3, 4}, {4, 5}}) {
            for (int k = 0; k < 30; k++) {
                JsonObject b = new JsonObject();
                b.addProperty("agentId", "13800000002");
                b.addProperty("type", screenType[1]);
                b.addProperty("createTime", "2026-01-01 00:00:00");
                stub.store.insert("brokerage", b);
            }
            scrollToEnd(lists[screenType[0]]);
            awaitReplies();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, dataCount(lists[screenType[0]]));
        }
        // List 2 now holds 31 entries, so a refresh brings back a full page of 30 and leaves more
        // to load.
        lists[2].refresh();
        awaitRows(lists[2], 30);
        stub.server.stop();
        // With the server stopped, both load-more attempts toast, the second showing the failed
        // page is asked for again.
        assertEquals("网络错误!", toastAfter(() -> scrollToEnd(lists[2])));
        assertEquals("网络错误!", toastAfter(() -> scrollToEnd(lists[2])));
        // The toast is asserted only for list 2; for all four the refresh must end. The lambda
        // captures the loop's own i, which is effectively final per iteration.
        for (int i : new int[]{1, 2, 3, 4}) {
            if (i == 2) {
                assertEquals("网络错误!", toastAfter(lists[i]::refresh));
            } else {
                lists[i].refresh();
            }
            waitFor(() -> !refreshing(lists[i]));
        }
    }

    /** J43: the referral list marks direct and indirect referrals apart; load more ends on an empty page, and a
     *  failed refresh ends with a message. */
    @Test
    public void referralsDirectAndIndirect() throws Exception {
        RecommendedAwardsActivity screen = open(stub, "13800000001", RecommendedAwardsActivity.class, null).get();
        final ZrcListView list = screen.findViewById(R.id.zrcList);
        toldOnMainThread(list);
        awaitRows(list, 2);
        assertEquals("13800000003", text(row(list, 0), R.id.tv_userId));
        // Row 0 has the dash in the indirect column and an empty direct column, row 1 the dash in
        // the direct column, so the dash's column tells the two kinds apart.
        assertEquals("-", text(row(list, 0), R.id.tv_interPush));
        assertEquals("", text(row(list, 0), R.id.tv_straightPush));
        assertEquals("-", text(row(list, 1), R.id.tv_straightPush));

        scrollToEnd(list);
        // The next page is empty; waiting for the private loadingMore flag to drop shows the list
        // stopped loading.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(list, "loadingMore"));
        stub.server.stop();
        assertEquals("网络错误!", toastAfter(list::refresh));
        assertFalse(refreshing(list));
    }

    /** The list's header still shows its refresh going on. */
    private static boolean refreshing(ListView list) {
        // Reads the list's private field by reflection; the generic result is unboxed to boolean.
        return ReflectionHelpers.getField(list, "refreshing");
    }

    private void member(String customerId, String inviter, String createTime) {
        // A plain customer (clientType 0) with no agent line, invited by the given number, so it
        // counts in that agent's team.
        JsonObject m = new JsonObject();
        m.addProperty("customerId", customerId);
        m.addProperty("clientType", 0);
        m.addProperty("agentRelationNo", "");
        m.addProperty("recommemdPhone", inviter);
        m.addProperty("createTime", createTime);
        stub.store.insert("customers", m);
    }
}
