package com.solbeto.wanjia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.AddressSelectActivity;
import com.solbeto.wanjia.activity.OrderDetailAuctionActivity;
import com.solbeto.wanjia.activity.OrderDetailShopActivity;
import com.solbeto.wanjia.activity.OrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final String AGENT = "13800000002";
    private static final String BUYER = "13800000003";

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J30: the auction tab shows on entry; the mall tab lists 20 orders a page, newest first, and stops at an empty page. */
    @Test
    public void orderListTabsAndPaging() throws Exception {
        // 21 mall orders of the buyer, copies of the seeded one with their own numbers (the last is the newest).
        JsonObject seeded = stub.store.find("orders", "customerId", AGENT);
        for (int i = 1; i <= 21; i++) {
            JsonObject o = seeded.deepCopy();
            o.remove("id");
            o.addProperty("customerId", BUYER);
            o.addProperty("orderId", "2026070110300001" + String.format("%02d", i));
            stub.store.insert("orders", o);
        }
        ActivityController<OrderListActivity> orders = open(BUYER);
        ListView list = list(orders.get());
        waitFor(() -> rows(list) == 1);
        assertEquals("未处理", text(list, 0, R.id.bt_stadus));

        ListView mall = mallTab(orders.get());
        waitFor(() -> rows(mall) == 20);
        assertEquals("订单号： 202607011030000121", text(mall, 0, R.id.tv_order_order_number));
        scrollToEnd(mall);
        waitFor(() -> rows(mall) == 21);
        assertEquals("订单号： 202607011030000101", text(mall, 20, R.id.tv_order_order_number));
        // Past the end: the empty page's request ends (its loading dialog shown and gone) and the rows stay.
        int shown = ShadowDialog.getShownDialogs().size();
        scrollToEnd(mall);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !loading.isShowing());
        assertEquals(21, rows(mall));
    }

    /** J31: a mall-orders row opens its detail, loaded by order_load.do. */
    @Test
    public void mallOrderDetail() throws Exception {
        OrderListActivity orders = open(AGENT).get();
        ListView mall = mallTab(orders);
        waitFor(() -> rows(mall) == 1);
        tap(mall, 0);
        OrderDetailShopActivity detail = next(orders, OrderDetailShopActivity.class);
        waitFor(() -> shown(detail, R.id.tv_orderMoney).equals("总金额：¥158.0"));
        assertEquals("订单号：202607011030000001", shown(detail, R.id.tv_orderId));
        assertEquals("订单时间：2026-07-01 10:30:00", shown(detail, R.id.tv_ordertime));
        assertTrue(shown(detail, R.id.tv_orderGoodName).endsWith("保温杯"));
        assertEquals("数  量：2", shown(detail, R.id.tv_orderGoodCount));
        assertEquals("收货地址：广东省深圳市南山区科技园路1号", shown(detail, R.id.tv_orderAddress));
        assertEquals("收货人：李代理", shown(detail, R.id.tv_recevierName));
        assertEquals("收货电话：13800000002", shown(detail, R.id.tv_orderStorePhone));
    }

    /** J32: an untreated auction order is taken to an address chosen on AddressSelectActivity; once treated,
     *  its detail shows the receiver and both buttons off. */
    @Test
    public void auctionOrderTakenToAnAddress() throws Exception {
        ActivityController<OrderListActivity> orders = open(BUYER);
        ListView list = list(orders.get());
        waitFor(() -> rows(list) == 1);
        tap(list, 0);
        OrderDetailAuctionActivity detail = next(orders.get(), OrderDetailAuctionActivity.class);
        assertTrue(detail.findViewById(R.id.bt_takeTheGoods).isEnabled());
        click(detail.findViewById(R.id.bt_takeTheGoods));
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(111, shadowOf(detail).peekNextStartedActivityForResult().requestCode);
        AddressSelectActivity select = next(detail, AddressSelectActivity.class);
        ListView addresses = select.findViewById(R.id.zrcList);
        waitFor(() -> addresses.getAdapter().getCount() == 1);
        addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
        shadowOf(detail).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(detail::isFinishing);
        assertEquals("提货申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = stub.store.find("pattedProducts", "customerId", BUYER);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("北京市北京市海淀区中关村大街5号::张三::13800000003", order.get("receivedAddress").getAsString());
        // his inviter, an agent, earns the commission for taking the goods
        JsonObject commission = stub.store.table("brokerage").get(stub.store.table("brokerage").size() - 1).getAsJsonObject();
        assertEquals(4, commission.get("type").getAsInt());
        assertEquals("13800000002", commission.get("agentId").getAsString());

        orders.pause().resume();
        waitFor(() -> rows(list) == 1 && text(list, 0, R.id.bt_stadus).equals("已提货"));
        tap(list, 0);
        OrderDetailAuctionActivity treated = next(orders.get(), OrderDetailAuctionActivity.class);
        assertEquals("收货人：张三", shown(treated, R.id.tv_receiverName));
        assertEquals("收货电话：13800000003", shown(treated, R.id.tv_receiverPhone));
        assertFalse(treated.findViewById(R.id.bt_takeTheGoods).isEnabled());
        assertFalse(treated.findViewById(R.id.bt_exchangeToCard).isEnabled());
    }

    private ActivityController<OrderListActivity> open(String customerId) {
        stub.login(RuntimeEnvironment.getApplication(), customerId, "123456");
        return Robolectric.buildActivity(OrderListActivity.class).setup();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.zrcList);
    }

    private static ListView mallTab(Activity orders) throws Exception {
        ListView auction = list(orders);
        orders.findViewById(R.id.rb_shopMallOrder).performClick();
        waitFor(() -> list(orders) != auction);
        return list(orders);
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(ListView list, int row, int id) {
        View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(ListView list, int row) {
        int at = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(at, null, list), at, 0);
    }

    /** A tap, then the main looper's turn: ButterKnife takes no second click until its re-enable task has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the screen has just started, with the intent it used. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void scrollToEnd(ListView list) {
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        StubServerRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }
}
