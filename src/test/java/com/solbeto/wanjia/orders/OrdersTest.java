package com.solbeto.wanjia.orders;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.chooseAddress;
import static com.solbeto.wanjia.Steps.dataCount;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.scrollToEnd;
import static com.solbeto.wanjia.Steps.tap;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toldOnMainThread;
import static com.solbeto.wanjia.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.OrderDetailAuctionActivity;
import com.solbeto.wanjia.activity.OrderDetailShopActivity;
import com.solbeto.wanjia.activity.OrderListActivity;
import com.solbeto.wanjia.cusor.ZrcListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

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
        List<Integer> pages = new ArrayList<>();
        StubServer.Api mallOrders = ReflectionHelpers.<Map<String, StubServer.Api>>getField(stub.server, "apis")
                .get("customer_qryOrdersOfProduct.do");
        stub.server.on("customer_qryOrdersOfProduct.do", c -> {
            pages.add(c.num("currentPage", 0));
            return mallOrders.handle(c);
        });
        ActivityController<OrderListActivity> orders = open(stub, BUYER, OrderListActivity.class, null);
        ListView list = list(orders.get());
        // Each reply comes into the list's rows on the main thread, where the list is told.
        toldOnMainThread(list);
        awaitRows(list, 1);
        assertEquals("未处理", text(row(list, 0), R.id.bt_stadus));

        ListView mall = mallTab(orders.get());
        awaitRows(mall, 20);
        assertEquals("订单号： 202607011030000121", text(row(mall, 0), R.id.tv_order_order_number));
        // A load-more that gets no answer gives its page back: the next one asks page 2 again.
        stub.server.stop();
        scrollToEnd(mall);
        awaitReplies();
        stub.restart();
        scrollToEnd(mall);
        awaitReplies();
        assertEquals(mall.getCount(), mall.getAdapter().getCount());
        awaitRows(mall, 21);
        assertEquals("订单号： 202607011030000101", text(row(mall, 20), R.id.tv_order_order_number));
        // Past the end: the empty page's request ends (its loading dialog shown and gone) and the rows stay.
        int shown = ShadowDialog.getShownDialogs().size();
        scrollToEnd(mall);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !loading.isShowing());
        assertEquals(21, dataCount(mall));
        // The empty page gives its number back: the next scroll asks it again, not the one after it.
        scrollToEnd(mall);
        awaitReplies();
        assertEquals(Arrays.asList(1, 2, 3, 3), pages);
    }

    /** J30: a reply without its order list closes the loading dialog, and a refresh that gets no answer ends,
     *  on both tabs. */
    @Test
    public void orderListsEndWithoutOrders() throws Exception {
        stub.server.on("customer_qryPattedProduct.do", c -> Store.reply(1, "查询失败"));
        stub.server.on("customer_qryOrdersOfProduct.do", c -> Store.reply(1, "查询失败"));
        OrderListActivity orders = open(stub, BUYER, OrderListActivity.class, null).get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListView mall = mallTab(orders);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        stub.server.stop();
        ((ZrcListView) mall).refresh();
        View header = mall.getAdapter().getView(0, null, mall);
        waitFor(() -> header.getLayoutParams().height == 0);
        orders.findViewById(R.id.rb_AuctionOrder).performClick();
        waitFor(() -> list(orders) != mall);
        ListView auction = list(orders);
        View top = auction.getAdapter().getView(0, null, auction);
        assertTrue(top.getLayoutParams().height > 0);
        waitFor(() -> top.getLayoutParams().height == 0);
    }

    /** J31: a mall-orders row opens its detail, loaded by order_load.do. */
    @Test
    public void mallOrderDetail() throws Exception {
        OrderListActivity orders = open(stub, AGENT, OrderListActivity.class, null).get();
        ListView mall = mallTab(orders);
        awaitRows(mall, 1);
        tap(mall, 0);
        OrderDetailShopActivity detail = next(stub, orders, OrderDetailShopActivity.class).get();
        waitFor(() -> text(detail, R.id.tv_orderMoney).equals("总金额：¥158.0"));
        assertEquals("订单号：202607011030000001", text(detail, R.id.tv_orderId));
        assertEquals("订单时间：2026-07-01 10:30:00", text(detail, R.id.tv_ordertime));
        assertTrue(text(detail, R.id.tv_orderGoodName).endsWith("保温杯"));
        assertEquals("数  量：2", text(detail, R.id.tv_orderGoodCount));
        assertEquals("收货地址：广东省深圳市南山区科技园路1号", text(detail, R.id.tv_orderAddress));
        assertEquals("收货人：李代理", text(detail, R.id.tv_recevierName));
        assertEquals("收货电话：13800000002", text(detail, R.id.tv_orderStorePhone));
    }

    /** J32: an untreated auction order is taken to an address chosen on AddressSelectActivity; once treated,
     *  its detail shows the receiver and both buttons off. */
    @Test
    public void auctionOrderTakenToAnAddress() throws Exception {
        ActivityController<OrderListActivity> orders = open(stub, BUYER, OrderListActivity.class, null);
        ListView list = list(orders.get());
        awaitRows(list, 1);
        tap(list, 0);
        OrderDetailAuctionActivity detail = next(stub, orders.get(), OrderDetailAuctionActivity.class).get();
        assertTrue(detail.findViewById(R.id.bt_takeTheGoods).isEnabled());
        assertEquals(111, chooseAddress(stub, detail, R.id.bt_takeTheGoods, 0));
        waitFor(detail::isFinishing);
        assertEquals("提货申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = stub.store.find("pattedProducts", "customerId", BUYER);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("北京市北京市海淀区中关村大街5号::张三::13800000003", order.get("receivedAddress").getAsString());

        orders.pause().resume();
        awaitRows(list, 1);
        assertEquals("已提货", text(row(list, 0), R.id.bt_stadus));
        tap(list, 0);
        OrderDetailAuctionActivity treated = next(stub, orders.get(), OrderDetailAuctionActivity.class).get();
        assertEquals("收货人：张三", text(treated, R.id.tv_receiverName));
        assertEquals("收货电话：13800000003", text(treated, R.id.tv_receiverPhone));
        assertFalse(treated.findViewById(R.id.bt_takeTheGoods).isEnabled());
        assertFalse(treated.findViewById(R.id.bt_exchangeToCard).isEnabled());

        // A receiver stored without a phone: the detail opens with the phone empty.
        order.addProperty("receivedAddress", "北京市海淀区中关村大街5号::张三::");
        orders.pause().resume();
        awaitReplies();
        awaitRows(list, 1);
        tap(list, 0);
        assertEquals("收货电话：", text(next(stub, orders.get(), OrderDetailAuctionActivity.class).get(), R.id.tv_receiverPhone));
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
}
