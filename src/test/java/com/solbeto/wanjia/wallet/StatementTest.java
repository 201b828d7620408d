/*
 * Robolectric tests of the account statement screen against a stub server. Each test opens the
 * bill list as a seeded customer, waits for rows and checks their cells, then taps an entry and
 * checks the goods on the detail screen. Some tests stop the server or edit its store partway
 * through to drive the failure paths. Each such change is made before the request that must see
 * it.
 */
package com.solbeto.wanjia.wallet;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.scrollToEnd;
import static com.solbeto.wanjia.Steps.start;
import static com.solbeto.wanjia.Steps.tap;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toldOnMainThread;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.BillActivity;
import com.solbeto.wanjia.activity.BillSingleActivity;
import com.solbeto.wanjia.cusor.ZrcListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {
    /**
     * JUnit builds a new rule for each test method, so each test gets its own StubServerRule
     * instance.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J33: the statement lists the mall purchase; its entry opens the order's goods. */
    @Test
    public void statementEntryShowsItsOrder() throws Exception {
        BillActivity bill = open(stub, "13800000002", BillActivity.class, null).get();
        final ListView list = bill.findViewById(R.id.zlv_bill);
        toldOnMainThread(list);
        awaitRows(list, 2);
        View row = row(list, 0);
        // The amount is the order total shown as a signed debit: the goods checked below are 2 at
        // 79.00, and 2 × 79 = 158.
        assertEquals("-158.0", text(row, R.id.AllOrderFoodAdaptertextView1));
        assertEquals("2026-07-01", text(row, R.id.AllOrderFoodAdaptertextView3));
        assertEquals("10:30", text(row, R.id.bill_time));
        // The balance cell shows the stored acctAmt as a Java double turned to text, so a whole
        // amount reads with a trailing ".0".
        assertEquals(stub.store.customer("13800000002").get("acctAmt").getAsDouble() + "", text(row, R.id.my_yue));

        tap(list, 0);
        BillSingleActivity single = next(stub, bill, BillSingleActivity.class).get();
        assertEquals("订\t单\t号：202607011030000001",
                ((TextView) single.findViewById(R.id.tv_single_bill_order_id)).getText().toString());
        final LinearLayout goods = single.findViewById(R.id.ly_single_bill_food_list);
        // The goods lines are added only after the detail request returns, so the test idles until
        // exactly one line is present instead of reading at once.
        StubServerRule.idleUntil(() -> goods.getChildCount() == 1);
        LinearLayout line = (LinearLayout) goods.getChildAt(0);
        // Each goods line holds name, quantity and unit price as its first three children, in that
        // order.
        assertEquals("保温杯", ((TextView) line.getChildAt(0)).getText().toString());
        assertEquals("2", ((TextView) line.getChildAt(1)).getText().toString());
        assertEquals("79.00", ((TextView) line.getChildAt(2)).getText().toString());

        // The order is gone: the server's reply has no order, and the screen shows no goods.
        stub.store.find("orders", "orderId", "202607011030000001").addProperty("orderId", "-");
        // Starting the detail screen again with the same intent makes it ask the server anew, now
        // that no stored order carries that number.
        BillSingleActivity gone = start(stub, BillSingleActivity.class, single.getIntent()).get();
        awaitReplies();
        // The reply is awaited first and the main looper then idled, so its callback has run
        // before the empty goods list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) gone.findViewById(R.id.ly_single_bill_food_list)).getChildCount());
    }

    /** J33: ten entries a page, newest first; stopping at the bottom loads the rest. */
    @Test
    public void statementPagesByTen() throws Exception {
        BillActivity bill = open(stub, "13800000001", BillActivity.class, null).get();
        final ListView list = bill.findViewById(R.id.zlv_bill);
        // Ten rows make up the first page; row 0 is the newest entry, a credit shown with a plus
        // sign.
        awaitRows(list, 10);
        assertEquals("2026-05-15", text(row(list, 0), R.id.AllOrderFoodAdaptertextView3));
        assertEquals("+1000.0", text(row(list, 0), R.id.AllOrderFoodAdaptertextView1));

        // The next page fails on the network; the next stop at the bottom asks for it again.
        stub.server.stop();
        // This scroll asks for page two while the server is down; awaitReplies lets that failed
        // call finish before the server comes back.
        scrollToEnd(list);
        awaitReplies();
        stub.restart();
        // A second stop at the bottom must ask again: an eleventh row, the oldest entry, shows the
        // failed page was fetched on the retry.
        scrollToEnd(list);
        awaitRows(list, 11);
        assertEquals("2026-01-06", text(row(list, 10), R.id.AllOrderFoodAdaptertextView3));

        // A refresh that fails on the network ends its indicator.
        stub.server.stop();
        ((ZrcListView) list).refresh();
        // The list keeps its refresh state in a private field named refreshing, read here by
        // reflection; the test ends only once it turns false after the failed request.
        StubServerRule.idleUntil(() -> !(boolean) ReflectionHelpers.getField(list, "refreshing"));
    }

    /** J33: a sign-up fee entry (busiCode 006...) opens its auction session's goods by the session number. */
    @Test
    public void auctionEntryShowsItsGoods() throws Exception {
        // Any session will do; its pattedNumber is what ties the new fee entry to that session's
        // goods.
        JsonObject play = stub.store.find("pattedPlays", null, null);
        // This writes a debit of 10 with the same busiCode that customer_enroll uses for a sign-up
        // fee, so it becomes this customer's newest entry.
        stub.store.money(stub.store.customer("13800000002"), new BigDecimal("-10"), "006001",
                play.get("pattedNumber").getAsString());
        BillActivity bill = open(stub, "13800000002", BillActivity.class, null).get();
        final ListView list = bill.findViewById(R.id.zlv_bill);
        // Three rows: the two this customer shows in the first test plus the new fee entry, which
        // sorts first as the newest.
        awaitRows(list, 3);
        assertEquals("预约费用", text(row(list, 0), R.id.AllOrderFoodAdapternumber));
        tap(list, 0);
        BillSingleActivity single = next(stub, bill, BillSingleActivity.class).get();
        final LinearLayout goods = single.findViewById(R.id.ly_single_bill_food_list);
        StubServerRule.idleUntil(() -> goods.getChildCount() == 1);
        LinearLayout line = (LinearLayout) goods.getChildAt(0);
        // The expected name follows session → room (roomId) → productPatted (ppId), the same chain
        // the stub follows to name a session's goods.
        JsonObject room = stub.store.find("pattedRooms", "roomId", play.get("roomId").getAsString());
        assertEquals(stub.store.find("productPatted", "id", room.get("ppId").getAsString()).get("goodName").getAsString(),
                ((TextView) line.getChildAt(0)).getText().toString());
        // An auction entry's goods show no unit price, unlike a mall order line.
        assertEquals(View.GONE, single.findViewById(R.id.tv_price).getVisibility());
    }

}
