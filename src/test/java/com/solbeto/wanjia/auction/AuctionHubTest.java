/*
 * Tests the auction hub and its screens in Robolectric against the stub server: the buyer's own
 * sessions, sessions in progress, sale notices and the bidding room. Rows are found by matching
 * the bound bean, not by position, using session numbers read from the seeded pattedPlays table.
 * The grid screens keep reloading on a timer, so counts are waited for rather than read once, and
 * some checks hold the store's lock to keep the server from answering. Raises are checked both on
 * screen and in the store's raises table.
 */
package com.solbeto.wanjia.auction;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.awaitUnlooped;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toastAfter;
import static com.solbeto.wanjia.Steps.waitFor;
import static com.solbeto.wanjia.auction.AuctionSteps.BUYER;
import static com.solbeto.wanjia.auction.AuctionSteps.lastRaise;
import static com.solbeto.wanjia.auction.AuctionSteps.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.Steps.ItemTest;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.AuctionActivity;
import com.solbeto.wanjia.activity.AuctionHouseActivity;
import com.solbeto.wanjia.activity.AuctionMyActivity;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.bean.CandidNoticeBean;
import com.solbeto.wanjia.bean.EnrollBean;
import com.solbeto.wanjia.bean.LineChartDataBean;
import com.solbeto.wanjia.fragment.AuctionMyFragment;
import com.solbeto.wanjia.fragment.AuctionNowFragment;
import com.solbeto.wanjia.fragment.SystemNotification;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class AuctionHubTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Looks the view up in the current activity on each call, so after a fragment switch it finds
     * the new fragment's list.
     */
    private AdapterView<?> list(ActivityController<?> c, int id) {
        return c.get().findViewById(id);
    }

    /**
     * Matches items as enroll beans by session number; a list bound to another bean type fails the
     * cast.
     */
    private static ItemTest session(String pattedNumber) {
        return item -> pattedNumber.equals(((EnrollBean.EnrollListBean) item).getPattedNumber());
    }

    /** J21: the hub opens on my auctions; the radio buttons switch to those in progress (to the notices: J24). */
    @Test
    public void hubSwitchesBetweenMyNowAndNotices() throws Exception {
        ActivityController<AuctionActivity> hub = open(stub, BUYER, AuctionActivity.class, null);
        AdapterView<?> grid = list(hub, R.id.base_gradview);
        // Play 2 shows as under bidding in my list, and my auctions is the fragment the hub starts
        // on.
        assertEquals("正在竞购", text(row(grid, session(number(stub, 2))), R.id.tv_time));
        assertTrue(hub.get().getSupportFragmentManager().findFragmentById(R.id.auction_content) instanceof AuctionMyFragment);

        hub.get().findViewById(R.id.rb_nowAuction).performClick();
        // The fragment swap finishes asynchronously, so the test waits for it before reading the
        // grid again.
        waitFor(() -> hub.get().getSupportFragmentManager().findFragmentById(R.id.auction_content) instanceof AuctionNowFragment);
        AdapterView<?> now = list(hub, R.id.base_gradview);
        assertEquals("正在抢购", text(row(now, session(number(stub, 5))), R.id.tv_time));
        hub.pause();
    }

    /** J22: my sessions of today with price and rise; the stepper's count raises by two steps. */
    @Test
    public void myAuctionsRaiseByTheSteppersCount() throws Exception {
        ActivityController<AuctionMyActivity> my = open(stub, BUYER, AuctionMyActivity.class, null);
        AdapterView<?> grid = list(my, R.id.base_gradview);
        // The replies refill the grid's list on the main thread, and the timer's reloads empty it there.
        awaitReplies();
        // AdapterView keeps its own item count, updated only when the adapter notifies it; equal
        // counts show the refill and the notice both happened on the main thread.
        assertEquals(grid.getCount(), grid.getAdapter().getCount());
        View row = row(grid, session(number(stub, 2)));
        // Current price 160 with a 10 rise per step; the session label carries the same step.
        assertEquals("当前价：¥160.0", text(row, R.id.tv_nowPrice));
        assertEquals("涨价：¥10.0", text(row, R.id.tv_grawPrice));
        assertEquals("10.0元场", text(row, R.id.tv_pattedNumber));

        ViewGroup stepper = row.findViewById(R.id.amountView);
        // The stepper's third child raises its count to two, so the bid adds 2 × 10 = 20, taking
        // 160 to the 180 in the toast.
        stepper.getChildAt(2).performClick();
        assertEquals("出价成功，当前价¥180.0", toastAfter(() -> row.findViewById(R.id.bt_addPrice).performClick()));
        // The stored raise records the buyer and the added 20, compared by value so 20 and 20.0
        // both match.
        JsonObject raise = lastRaise(stub, 2);
        assertEquals(BUYER, raise.get("customerId").getAsString());
        assertEquals(0, new BigDecimal("20").compareTo(raise.get("addPrice").getAsBigDecimal()));
        // While the timer's next reload waits at the server, the grid's list is still what the grid was told.
        int shown = grid.getCount();
        // While the lock is held the server cannot answer, so the reload stays running on the
        // OkHttp dispatcher; its running-call count, read from the static client by reflection,
        // shows the request was sent.
        synchronized (stub.store) {
            awaitUnlooped(() -> ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpUtils.class, "mOkHttpClient"))
                    .getDispatcher().getRunningCallCount() > 0);
            assertEquals(grid.getCount(), grid.getAdapter().getCount());
        }
        // Once the lock is released, the reply refills the grid to the count it had before.
        waitFor(() -> grid.getCount() == shown);

        // After a pause without a stop (a dialog over the screen) the reloads go on.
        my.pause();
        awaitReplies();
        // With the buyer's enrolls removed, my list has no sessions, so an empty grid proves a
        // reload ran after resume.
        for (JsonObject e : stub.store.where("enrolls", "customerId", BUYER)) {
            stub.store.table("enrolls").remove(e);
        }
        my.resume();
        waitFor(() -> grid.getCount() == 0);
        my.pause();
    }

    /** J23: sessions in progress reach the room with the shop price; the new raise goes on top of the list, and a
     *  second raise goes through too. */
    @Test
    public void nowAuctionsLeadToTheRoomWithTheShopPrice() throws Exception {
        ActivityController<AuctionActivity> hub = open(stub, BUYER, AuctionActivity.class, null);
        hub.get().findViewById(R.id.rb_nowAuction).performClick();
        waitFor(() -> hub.get().getSupportFragmentManager().findFragmentById(R.id.auction_content) instanceof AuctionNowFragment);
        View row = row(list(hub, R.id.base_gradview), session(number(stub, 2)));
        // In-progress rows show the sale price and snap-up price of play 2, the session my list
        // shows at 160.
        assertEquals("售价：¥160.0", text(row, R.id.tv_nowPrice));
        assertEquals("抢购价：¥150.0", text(row, R.id.tv_stPrice));
        row.findViewById(R.id.bt_into).performClick();
        hub.pause();

        ActivityController<AuctionHouseActivity> house = next(stub, hub.get(), AuctionHouseActivity.class);
        // The room gets the whole enroll bean through the intent, including the good's shop price
        // of 399.
        EnrollBean.EnrollListBean bean = (EnrollBean.EnrollListBean) house.get().getIntent().getSerializableExtra("enrollListBean");
        assertEquals(399.0, bean.getGoodPrice(), 0);
        ListView prices = house.get().findViewById(R.id.lv_auction);
        // The room starts with the one raise already stored for play 2.
        waitFor(() -> prices.getAdapter().getCount() == 1);
        // One step of 10 on 160 gives 170; the new raise is listed first, by the buyer, with the
        // middle of the number masked.
        assertEquals("出价成功，当前价¥170.0", toastAfter(() -> house.get().findViewById(R.id.btn_addMoney).performClick()));
        waitFor(() -> prices.getAdapter().getCount() == 2);
        LineChartDataBean.RaisePriceListBean top = (LineChartDataBean.RaisePriceListBean) prices.getAdapter().getItem(0);
        assertEquals(BUYER, top.getCustomerId());
        assertEquals(170.0, top.getMyprice(), 0);
        assertEquals("138****0003", text(prices.getAdapter().getView(0, null, prices), R.id.tv_userId));
        assertEquals("当前价：170.0", ((TextView) house.get().findViewById(R.id.tv_nowPrice)).getText().toString());
        // A second raise goes through too, 170 + 10 = 180, and is the newest stored raise.
        assertEquals("出价成功，当前价¥180.0", toastAfter(() -> house.get().findViewById(R.id.btn_addMoney).performClick()));
        assertEquals(0, new BigDecimal("180").compareTo(lastRaise(stub, 2).get("myprice").getAsBigDecimal()));
        house.destroy();
    }

    /** J24: the sale notices list the goods on auction with their sale period and price, without the room button. */
    @Test
    public void noticesListTheGoodsOnSale() throws Exception {
        ActivityController<AuctionActivity> hub = open(stub, BUYER, AuctionActivity.class, null);
        hub.get().findViewById(R.id.rb_notice).performClick();
        waitFor(() -> hub.get().getSupportFragmentManager().findFragmentById(R.id.auction_content) instanceof SystemNotification);
        AdapterView<?> notices = list(hub, R.id.zrcList);
        // Notice rows are bound to notice beans, so they are matched by product id.
        View row = row(notices, item -> ((CandidNoticeBean.ProductPattedListBean) item).getId() == 1);
        JsonObject p = stub.store.find("productPatted", "id", 1);
        // openTime and enddate are stored as yyyyMMdd and shown as yyyy-MM-dd; substring(6) takes
        // everything after the month, so an eight-digit value gives a two-digit day.
        String from = p.get("openTime").getAsString();
        String to = p.get("enddate").getAsString();
        assertEquals(from.substring(0, 4) + "-" + from.substring(4, 6) + "-" + from.substring(6) + "至"
                + to.substring(0, 4) + "-" + to.substring(4, 6) + "-" + to.substring(6) + "起售", text(row, R.id.tv_time));
        assertEquals("¥150.0", text(row, R.id.tv_price));
        assertEquals("智能运动手环限时抢购，每天多场", text(row, R.id.tv_name));
        // Buyers see no room button on notices, unlike the agent's notice list in RoomsTest.
        assertEquals(View.GONE, row.findViewById(R.id.bt_addRoom).getVisibility());
        hub.pause();
    }

    /** J25: the room counts down to the end and lists the raises (a new raise on top: J23); a raise the balance
     *  cannot cover opens the recharge screen. */
    @Test
    public void roomCountsDownListsRaisesAndAsksForRecharge() throws Exception {
        ActivityController<AuctionMyActivity> my = open(stub, BUYER, AuctionMyActivity.class, null);
        row(list(my, R.id.base_gradview), session(number(stub, 2))).findViewById(R.id.bt_into).performClick();
        ActivityController<AuctionHouseActivity> house = next(stub, my.get(), AuctionHouseActivity.class);
        TextView countdown = house.get().findViewById(R.id.tv_Countdown);
        ListView prices = house.get().findViewById(R.id.lv_auction);
        // the session ends 50 minutes after the server started; the room reads the time from the network's Date header
        waitFor(() -> countdown.getText().toString().matches("本次抢购将于 00:[45]\\d:\\d\\d s后结束"));
        // Play 2 starts with one raise, shown with the number masked.
        waitFor(() -> prices.getAdapter().getCount() == 1);
        assertEquals("138****0002", text(prices.getAdapter().getView(0, null, prices), R.id.tv_userId));
        // a bidder whose id is shorter than a phone number is masked too
        JsonObject bid = lastRaise(stub, 2).deepCopy();
        bid.remove("id");
        bid.addProperty("customerId", "42");
        // The server answers under the same lock, so this keeps its reply from reading the table
        // while the row is added.
        synchronized (stub.store) {
            stub.store.insert("raises", bid);
        }
        // The room's polling shows the new raise with no action on screen.
        waitFor(() -> prices.getAdapter().getCount() == 2);
        assertEquals("42****", text(prices.getAdapter().getView(0, null, prices), R.id.tv_userId));
        house.destroy();

        row(list(my, R.id.base_gradview), session(number(stub, 5))).findViewById(R.id.bt_into).performClick();
        ActivityController<AuctionHouseActivity> dear = next(stub, my.get(), AuctionHouseActivity.class);
        // Play 5's price is more than the buyer's balance can cover, so the raise is refused.
        assertEquals("余额不足，请先充值", toastAfter(() -> dear.get().findViewById(R.id.btn_addMoney).performClick()));
        // The refused raise starts the recharge screen, stores no raise for play 5 and leaves no
        // dialog showing.
        assertEquals(RechargeActivity.class.getName(), shadowOf(dear.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, stub.store.where("raises", "pattedNumber", number(stub, 5)).size());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        dear.destroy();
        my.pause();
    }
}
