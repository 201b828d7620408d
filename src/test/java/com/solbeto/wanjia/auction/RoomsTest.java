/*
 * Tests rooms and sessions against the stub server: a good's rooms and their batches, sign-ups and
 * reservations that charge a fee, an agent opening a session and creating a room, the room form's
 * checks, and an ended session turning into an order. Each test opens a screen as the seeded buyer
 * or agent, drives it through clicks and dialogs, and checks both the screen and the store tables.
 * Some checks hold the store's lock to keep the server from answering, or replace one endpoint's
 * handler to count its calls. Stopping the server comes last in a test, since later requests fail.
 * Amounts are compared with compareTo so the stored scale does not matter.
 */
package com.solbeto.wanjia.auction;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.confirm;
import static com.solbeto.wanjia.Steps.dataCount;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.position;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toastAfter;
import static com.solbeto.wanjia.Steps.toldOnMainThread;
import static com.solbeto.wanjia.Steps.waitFor;
import static com.solbeto.wanjia.Steps.waitToast;
import static com.solbeto.wanjia.auction.AuctionSteps.AGENT;
import static com.solbeto.wanjia.auction.AuctionSteps.BUYER;
import static com.solbeto.wanjia.auction.AuctionSteps.balance;
import static com.solbeto.wanjia.auction.AuctionSteps.number;
import static com.solbeto.wanjia.auction.AuctionSteps.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.Steps.ItemTest;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.OpenSpecialRomeActivity;
import com.solbeto.wanjia.activity.OrderDetailAuctionActivity;
import com.solbeto.wanjia.activity.OrderListActivity;
import com.solbeto.wanjia.activity.PattRoomListActivity;
import com.solbeto.wanjia.activity.PattedRoomListActivity;
import com.solbeto.wanjia.activity.SpecialRoomListActivity;
import com.solbeto.wanjia.adapter.PattedRommListAdapter;
import com.solbeto.wanjia.adapter.TodaySpecialPattAdapter;
import com.solbeto.wanjia.agent.addspecial.AddPattRoomActivity;
import com.solbeto.wanjia.agent.addspecial.PersonRoomBean;
import com.solbeto.wanjia.bean.AuctionOrderListBean;
import com.solbeto.wanjia.bean.CandidNoticeBean;
import com.solbeto.wanjia.bean.PattedPlayBean;
import com.solbeto.wanjia.bean.TodaySpecailBean;
import com.solbeto.wanjia.cusor.ZrcListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static BigDecimal dec(String v) {
        return new BigDecimal(v);
    }

    /** J26: a good's rooms as tabs, the first room's next batch, and a sign-up that costs 10% of the step; a room
     *  with no batch ahead is looked up a day ahead at most; a failed pull ends. */
    @Test
    public void roomBatchesAndSignUp() throws Exception {
        // Each room has a batch late in this hour; the first room's is still being asked for when the
        // second tab is chosen, and only the second room's shows.
        String late = new SimpleDateFormat("yyyyMMddHH").format(new Date()) + "5959";
        // Both plays get the current hour followed by 59:59; at 14:20, for example, both batches
        // open at 14:59:59 today, still ahead of now.
        play(stub, 3).addProperty("openTime", late);
        play(stub, 7).addProperty("openTime", late);
        // Good 1 has the two rooms that become the tabs.
        ActivityController<PattedRoomListActivity> batches = open(stub, BUYER, PattedRoomListActivity.class,
                new Intent().putExtra("ppId", 1));
        TabLayout tabs = batches.get().findViewById(R.id.tablayout);
        ZrcListView list = batches.get().findViewById(R.id.lv_pattedRoom);
        awaitReplies();
        synchronized (stub.store) { // the server holds the first room's reply until the second tab is chosen
            // Inside the lock, idling lets the first tab start its batch request and choosing tab
            // 1 starts the second while the first still waits; the late first reply must not
            // replace the second room's batch.
            shadowOf(Looper.getMainLooper()).idle();
            tabs.getTabAt(1).select();
        }
        toldOnMainThread(list);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("10元场", tabs.getTabAt(0).getText().toString());
        assertEquals("50元场", tabs.getTabAt(1).getText().toString());
        // Only play 7's row shows; the number shown is the part of pattedNumber after its first 12
        // characters.
        assertEquals(1, dataCount(list));
        assertEquals(number(stub, 7).substring(12), text(row(list, 0), R.id.tv_pattedNumber));
        // Going back to tab 0 loads the first room's batch, where play 3 is found.
        tabs.getTabAt(0).select();
        String third = number(stub, 3);
        View row = row(list,
                item -> ((PattedPlayBean.PattedRoomPlayListBean) item).getPattedNumber().equals(third));
        assertEquals(third.substring(12), text(row, R.id.tv_pattedNumber));
        assertEquals("预约人数：0", text(row, R.id.tv_roomStprice));
        View signUp = row.findViewById(R.id.bt_signUp);
        assertTrue(signUp.isEnabled());

        signUp.performClick();
        // The fee is 10% of the step, and this room's step is 10 (its tab label), so 1.0 is
        // charged.
        assertEquals("报名成功，扣除报名费¥1.0", toastAfter(() -> confirm("报名费为：加价幅度的10%，是否继续？")));
        // The button disables once the sign-up reply arrives, so the store is read only after
        // that.
        waitFor(() -> !signUp.isEnabled());
        assertEquals(1, stub.store.where("enrolls", "pattedNumber", third).size());
        // After the 1.0 fee the buyer has 199, and the newest account entry for the buyer carries
        // the sign-up's business code.
        assertEquals(0, dec("199").compareTo(balance(stub, BUYER)));
        List<JsonObject> acct = stub.store.where("acctList", "relateAccount", BUYER);
        assertEquals("006001", acct.get(acct.size() - 1).get("busiCode").getAsString());

        // a row view rebound to a session already open keeps no sign-up of the earlier one
        PattedRommListAdapter rows = new PattedRommListAdapter(batches.get(), Arrays.asList(
                new Gson().fromJson(play(stub, 3), PattedPlayBean.PattedRoomPlayListBean.class),
                new Gson().fromJson(play(stub, 2), PattedPlayBean.PattedRoomPlayListBean.class)));
        // Play 3 is open for sign-up and play 2 is not; the fresh view gets a listener, and
        // passing it back for play 2 checks that rebinding clears the listener rather than leaving
        // it in place.
        View recycled = rows.getView(0, null, null);
        assertTrue(recycled.findViewById(R.id.bt_signUp).hasOnClickListeners());
        assertFalse(rows.getView(1, recycled, null).findViewById(R.id.bt_signUp).hasOnClickListeners());
        // No batch ahead: a day of hours (0 to 23) is asked for, then the asking stops.
        AtomicInteger asked = new AtomicInteger();
        // The replaced handler answers each batch query with an empty list and counts the calls.
        stub.server.on("customer_qryPattedRoomPlay.do", c -> {
            asked.incrementAndGet();
            return Store.list("pattedRoomPlayList", new ArrayList<>());
        });
        list.refresh();
        // Thirty rounds give room for more than 24 calls, so a 25th request would show in the
        // count.
        for (int i = 0; i < 30; i++) {
            awaitReplies();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(24, asked.get());
        // Comes last because it stops the server.
        refreshOffline(list);
    }

    /** With the server gone, a pull to refresh fails; waits until the list has ended the refresh. */
    private void refreshOffline(ZrcListView list) throws Exception {
        // The server stays stopped for the rest of the test.
        stub.server.stop();
        list.refresh();
        waitFor(() -> !(boolean) ReflectionHelpers.getField(list, "refreshing"));
    }

    /** J27: today's special sessions; the ¥1 reservation is taken once, a second one is refused; a failed pull
     *  ends and says so. */
    @Test
    public void specialSessionReservation() throws Exception {
        ActivityController<SpecialRoomListActivity> special = open(stub, BUYER, SpecialRoomListActivity.class,
                null);
        ZrcListView list = special.get().findViewById(R.id.zrcList);
        toldOnMainThread(list);
        // Play 9 is one of today's special sessions in the seeded data.
        String ninth = number(stub, 9);
        View row = row(list,
                item -> ((TodaySpecailBean.PlayListBean) item).getPattedNumber().equals(ninth));
        assertEquals("预约人数：0", text(row, R.id.tv_roomStprice));
        row.findViewById(R.id.bt_signUp).performClick();
        // The reservation costs a flat 1, named in the confirm dialog.
        assertEquals("报名成功，扣除报名费¥1", toastAfter(() -> confirm("预约手续费￥1，是否继续？")));
        row.findViewById(R.id.bt_signUp).performClick();
        // The second attempt passes the same dialog but is refused, so the enroll count stays 1
        // and the balance 199.
        assertEquals("您已报名本场", toastAfter(() -> confirm("预约手续费￥1，是否继续？")));
        assertEquals(1, stub.store.where("enrolls", "pattedNumber", ninth).size());
        assertEquals(0, dec("199").compareTo(balance(stub, BUYER)));

        // a row view rebound to a session already open keeps no sign-up of the earlier one
        TodaySpecialPattAdapter rows = new TodaySpecialPattAdapter(special.get(), Arrays.asList(
                new Gson().fromJson(play(stub, 9), TodaySpecailBean.PlayListBean.class),
                new Gson().fromJson(play(stub, 2), TodaySpecailBean.PlayListBean.class)));
        // The same rebinding check as for batches, with play 9 open for reservation and play 2
        // not.
        View recycled = rows.getView(0, null, null);
        assertTrue(recycled.findViewById(R.id.bt_signUp).hasOnClickListeners());
        assertFalse(rows.getView(1, recycled, null).findViewById(R.id.bt_signUp).hasOnClickListeners());
        // The toast of the failed pull is awaited after the list stops refreshing.
        refreshOffline(list);
        waitToast("网络错误!");
    }


    /** J28: the agent's notices lead to his rooms; a room's button picks a time and opens a session that then
     *  lists among today's special sessions (hour and minute padded in openTime); a failed pull of the rooms ends
     *  and says so. */
    @Test
    public void agentOpensASessionInHisRoom() throws Exception {
        // The agent's own notice list shows the room button that buyers do not see.
        ActivityController<OpenSpecialRomeActivity> notices = open(stub, AGENT, OpenSpecialRomeActivity.class,
                null);
        View notice = row(notices.get().findViewById(R.id.zrcList),
                item -> ((CandidNoticeBean.ProductPattedListBean) item).getId() == 2);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.bt_addRoom).getVisibility());
        notice.findViewById(R.id.bt_addRoom).performClick();
        ActivityController<PattRoomListActivity> rooms = next(stub, notices.get(), PattRoomListActivity.class);
        // The notice's product id 2 reaches the room list as ppId.
        assertEquals(2, rooms.get().getIntent().getIntExtra("ppId", 0));
        ZrcListView roomList = rooms.get().findViewById(R.id.zrcList);
        awaitReplies();
        // Equal counts show the room list was filled and its view told on the main thread.
        assertEquals(roomList.getCount(), roomList.getAdapter().getCount());
        View room = row(roomList, item -> ((PersonRoomBean.RoomListBean) item).getRoomId() == 4);
        // Room 4 is this agent's room, with a minimum raise of 5.
        assertEquals("名称：李代理专场", text(room, R.id.tv_name));
        assertEquals("最低加价：¥5.0", text(room, R.id.tv_addPrice));

        Calendar now = Calendar.getInstance();
        // Picks a time later today: the next hour at 5 past, or 23:59 once the hour is 23. At
        // 14:20 this gives 15:05; at 23:10 it gives 23:59.
        int hour = now.get(Calendar.HOUR_OF_DAY) < 23 ? now.get(Calendar.HOUR_OF_DAY) + 1 : 23;
        int minute = hour > now.get(Calendar.HOUR_OF_DAY) ? 5 : 59;
        room.findViewById(R.id.bt_audit).performClick();
        // The room's button opens a time picker, taken as the newest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        String message = toastAfter(() -> picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The new session is the newest pattedPlay of room 4; the toast quotes its number after
        // the first 12 characters.
        List<JsonObject> plays = stub.store.where("pattedPlays", "roomId", 4);
        JsonObject play = plays.get(plays.size() - 1);
        assertEquals("开播成功，场次" + play.get("pattedNumber").getAsString().substring(12), message);
        // openTime is today's date, the padded hour and minute, then 00 seconds: a 15:05 pick ends
        // in 150500.
        assertEquals(String.format("%1$tY%1$tm%1$td%2$02d%3$02d00", now, hour, minute), play.get("openTime").getAsString());

        // Today's special sessions list the new one, with the same time formatted for display.
        ActivityController<SpecialRoomListActivity> special = open(stub, AGENT, SpecialRoomListActivity.class,
                null);
        View listed = row(special.get().findViewById(R.id.zrcList), item -> ((TodaySpecailBean.PlayListBean) item)
                .getPattedNumber().equals(play.get("pattedNumber").getAsString()));
        assertEquals("起售时间:" + String.format("%1$tY-%1$tm-%1$td %2$02d:%3$02d:00", now, hour, minute),
                text(listed, R.id.tv_roomOpenTime));
        // The room list, not the special list, is refreshed offline here.
        refreshOffline(roomList);
        waitToast("网络错误!");
    }

    /** J29: a new room (with its start date and hour) from the agent's room list; it shows in the list on return. */
    @Test
    public void agentCreatesAPersonalRoom() throws Exception {
        ActivityController<PattRoomListActivity> rooms = open(stub, AGENT, PattRoomListActivity.class,
                new Intent().putExtra("ppId", 2).putExtra("stPrice", 500.0));
        AdapterView<?> list = rooms.get().findViewById(R.id.zrcList);
        // Any row matches, so this only waits for the list to load.
        row(list, item -> true);
        rooms.get().findViewById(R.id.iv_titleRight).performClick();
        ActivityController<AddPattRoomActivity> add = next(stub, rooms.get(), AddPattRoomActivity.class);
        AddPattRoomActivity screen = add.get();
        assertEquals("500.0", ((EditText) screen.findViewById(R.id.et_roomPrice)).getText().toString());
        // Name, step 10, 2 to 20 people and 2 hours, all within the limits checked in the next
        // test.
        fill(screen, "周末专场", "10", "2", "20", "2");
        screen.findViewById(R.id.start_time).performClick();
        // Accepting the date picker unchanged keeps today as the start date.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) screen.findViewById(R.id.et_startHour)).setText("9");
        assertEquals("专场创建成功", toastAfter(() -> screen.findViewById(R.id.btn_addPattroom).performClick()));
        assertTrue(screen.isFinishing());
        JsonObject room = stub.store.find("pattedRooms", "roomName", "周末专场");
        assertEquals(AGENT, room.get("customerId").getAsString());
        assertEquals(2, room.get("ppId").getAsInt());
        assertEquals(0, dec("500").compareTo(room.get("stPrice").getAsBigDecimal()));
        // The step field is stored as priceScope.
        assertEquals(0, dec("10").compareTo(room.get("priceScope").getAsBigDecimal()));
        // startTime is today's yyyyMMdd followed by the start hour padded to two digits, so hour 9
        // becomes 09.
        assertEquals(String.format("%tY%<tm%<td09", Calendar.getInstance()), room.get("startTime").getAsString());

        // Pausing and resuming the room list reloads it, which is when the new room appears.
        rooms.pause().resume();
        View created = row(list, item -> ((PersonRoomBean.RoomListBean) item).getRoomName().equals("周末专场"));
        assertEquals("生效", text(created, R.id.bt_audit));
    }

    /** AddPattRoom refuses an empty field and the head-count limits with their messages, sending nothing. */
    @Test
    public void addRoomChecksItsFields() throws Exception {
        ActivityController<AddPattRoomActivity> add = open(stub, AGENT, AddPattRoomActivity.class,
                new Intent().putExtra("ppId", 2).putExtra("stPrice", 500.0));
        AddPattRoomActivity screen = add.get();
        // The count taken before lets the end check that no attempt reached the store.
        int before = stub.store.table("pattedRooms").size();
        View button = screen.findViewById(R.id.btn_addPattroom);
        // Each fill breaks one rule: an empty name, then a maximum of 201, then a maximum of 3
        // under a minimum of 5.
        fill(screen, "", "10", "2", "20", "2");
        assertEquals("请完善信息！", toastAfter(button::performClick));
        fill(screen, "周末专场", "10", "2", "201", "2");
        assertEquals("拍房最高人数应小于200", toastAfter(button::performClick));
        fill(screen, "周末专场", "10", "5", "3", "2");
        assertEquals("拍房最高人数不能小于最低人数", toastAfter(button::performClick));
        // A refused form keeps the screen open.
        assertFalse(screen.isFinishing());
        assertEquals(before, stub.store.table("pattedRooms").size());
    }

    /**
     * Fills the five inputs in form order; the room price comes from the intent and is left alone.
     */
    private static void fill(AddPattRoomActivity screen, String name, String step, String min, String max, String hours) {
        ((EditText) screen.findViewById(R.id.et_roomName)).setText(name);
        ((EditText) screen.findViewById(R.id.et_addPrice)).setText(step);
        ((EditText) screen.findViewById(R.id.et_minManCount)).setText(min);
        ((EditText) screen.findViewById(R.id.et_maxManCount)).setText(max);
        ((EditText) screen.findViewById(R.id.et_countHour)).setText(hours);
    }

    /** A session whose end has passed goes to its highest bidder as an auction order, which can become a card. */
    @Test
    public void endedSessionBecomesTheTopBiddersOrder() throws Exception {
        // Play 1 has ended with the buyer as its highest bidder at 180.
        ActivityController<OrderListActivity> orders = open(stub, BUYER, OrderListActivity.class, null);
        String first = number(stub, 1);
        AdapterView<?> list = orders.get().findViewById(R.id.zrcList);
        ItemTest won = item -> ((AuctionOrderListBean.PattedProductListBean) item).getPattedNumber().equals(first);
        View row = row(list, won);
        assertEquals("金额： ¥180.0", text(row, R.id.tv_order_money));
        assertEquals("未处理", text(row, R.id.bt_stadus));

        // performItemClick needs the adapter position, found with the same matcher, to open that
        // order.
        list.performItemClick(row, position(list, won), 0);
        ActivityController<OrderDetailAuctionActivity> detail = next(stub, orders.get(), OrderDetailAuctionActivity.class);
        detail.get().findViewById(R.id.bt_exchangeToCard).performClick();
        // Confirming the exchange turns the order into a shopping card worth the winning 180.
        assertEquals("已兑换为购物卡，面值¥180", toastAfter(() -> confirm("是否将此商品兑换为购物卡")));
        assertEquals(3, stub.store.find("pattedProducts", "pattedNumber", first).get("status").getAsInt());
        JsonObject card = stub.store.where("cards", "customerId", BUYER).get(0);
        assertEquals(0, dec("180").compareTo(card.get("cashValue").getAsBigDecimal()));
        assertEquals(1, card.get("type").getAsInt());
    }
}
