/*
 * Buys goods through each purchase screen against the stub server and checks the store afterwards:
 * balance, vouchers, shopping card, stock, orders and statement rows. A typical test logs in,
 * opens a goods detail through ShopSteps, taps one of its buy buttons, chooses an address, sets
 * the quantity with plus() and confirms, then waits for the buy screen to finish. The refusal
 * tests check the toast and that counts and amounts are unchanged. Helpers take the last row of a
 * table as the newest and compare money as BigDecimal values.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.chooseAddress;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.started;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toast;
import static com.solbeto.wanjia.Steps.toastAfter;
import static com.solbeto.wanjia.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.BuyGoodsBenefitActivity;
import com.solbeto.wanjia.activity.BuyGoodsCashActivity;
import com.solbeto.wanjia.activity.BuyGoodsIntegralActivity;
import com.solbeto.wanjia.activity.BuyGoodsShopCardActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.bean.GoodsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyGoodsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The form in which an order stores its address: street part, receiver and phone joined by
     * "::"; address 0 of this customer gives this value.
     */
    private static final String HOME = "广东省深圳市南山区科技园路1号::李代理::13800000002";

    /** J14: three cables paid from the balance: stock, balance, order and statement entry 004000. */
    @Test
    public void buyWithBalance() throws Exception {
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        GoodsDetailActivity detail = ShopSteps.detail("1004");
        click(detail.findViewById(R.id.btn_buy));
        BuyGoodsCashActivity buy = next(stub, detail, BuyGoodsCashActivity.class).get();
        // Address index 0 is the one expected as HOME below.
        chooseAddress(stub, buy, R.id.tv_selectAddress, 0);
        // Two taps raise the quantity from one to three; 59.7 is three times 19.9.
        plus(buy, 2);
        assertEquals("总计：¥59.7", text(buy, R.id.tv_totalAmt));
        click(buy.findViewById(R.id.bt_buyDetermine));
        StubServerRule.idleUntil(buy::isFinishing);
        assertEquals("购买成功", toast());

        JsonObject order = lastOrder();
        assertMoney("59.7", order.get("orderAmt"));
        assertEquals(HOME, order.get("simpleAdd").getAsString());
        assertEquals(3, order.getAsJsonArray("orderItems").get(0).getAsJsonObject().get("number").getAsInt());
        // Stock ends at 0, so the three cables were the whole stock.
        assertEquals(0, good("1004").get("goodAmount").getAsInt());
        // The balance drops from 1000 to 940.3, the order's 59.7.
        assertMoney("940.3", stub.store.customer("13800000002").get("acctAmt"));
        JsonObject entry = last(stub.store.where("acctList", "relateAccount", "13800000002"));
        assertEquals("004000", entry.get("busiCode").getAsString());
        // The statement entry is tied to the order through the same orderId.
        assertEquals(order.get("orderId"), entry.get("orderId"));
        assertMoney("59.7", entry.get("adjAmt"));
    }

    /** J15: 50 vouchers plus 39.9 cash; the voucher history gets the entry with the balance after it. A value over
     *  the cap that a lower quantity left is refused. */
    @Test
    public void buyWithVouchersPlusCash() throws Exception {
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        GoodsDetailActivity detail = ShopSteps.detail("1003");
        click(detail.findViewById(R.id.btn_integral_exchange));
        BuyGoodsIntegralActivity buy = next(stub, detail, BuyGoodsIntegralActivity.class).get();
        // The voucher cap for one unit must arrive before the screen is used.
        StubServerRule.idleUntil(() -> text(buy, R.id.tv_canUseIntegral).equals("可用代金券：77"));
        assertEquals("我的代金券：300", text(buy, R.id.tv_myPoint));
        chooseAddress(stub, buy, R.id.tv_selectAddress, 1);
        // 100 typed under the cap of two (153), then one taken away (cap 77): the buy refuses it.
        plus(buy, 1);
        ((EditText) buy.findViewById(R.id.et_integral)).setText("100");
        plus(buy, -1);
        // The field still holds 100 after the quantity went down, so the check happens at the buy
        // tap.
        assertEquals("输入代金券有误，请重新输入", toastAfter(() -> click(buy.findViewById(R.id.bt_buyDetermine))));
        ((EditText) buy.findViewById(R.id.et_integral)).setText("50");
        click(buy.findViewById(R.id.bt_buyDetermine));
        StubServerRule.idleUntil(buy::isFinishing);
        assertEquals("购买成功", toast());

        JsonObject customer = stub.store.customer("13800000002");
        // Vouchers 300 - 50 = 250, and the balance 1000 - 39.9 = 960.1.
        assertEquals(250, customer.get("point").getAsInt());
        assertMoney("960.1", customer.get("acctAmt"));
        JsonObject vouchers = last(stub.store.where("pointList", "customerId", "13800000002"));
        // The voucher row holds the change as a negative number and the balance after it in
        // curPoint.
        assertEquals(-50, vouchers.get("inc_decPoint").getAsInt());
        assertEquals(250, vouchers.get("curPoint").getAsInt());
        JsonObject entry = last(stub.store.where("acctList", "relateAccount", "13800000002"));
        assertEquals("004000", entry.get("busiCode").getAsString());
        assertMoney("39.9", entry.get("adjAmt"));
        // The voucher entry is tied to the newest order.
        assertEquals(lastOrder().get("orderId"), vouchers.get("orderId"));
    }

    /** J16: two mice, 59 from the shopping card (its cap: half the total) and 59 from the balance; wrong amounts are
     *  refused; the card query, failing, ends its dialog. */
    @Test
    public void buyWithShoppingCardPlusCash() throws Exception {
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        GoodsDetailActivity detail = ShopSteps.detail("1005");
        click(detail.findViewById(R.id.btn_shoppingcard_exchange));
        BuyGoodsShopCardActivity buy = next(stub, detail, BuyGoodsShopCardActivity.class).get();
        // The card balance of 150.0 must be loaded before the cap can be shown.
        StubServerRule.idleUntil(() -> text(buy, R.id.tv_myPoint).equals("我的购物卡金额：150.0"));
        plus(buy, 1);
        // Two mice cost 118.0 in all, so the cap of half the total is 59.0.
        assertEquals("可用购物卡金额：59.0", text(buy, R.id.tv_canUseIntegral));
        chooseAddress(stub, buy, R.id.tv_selectAddress, 0);
        EditText used = buy.findViewById(R.id.et_shopCardNumber);
        // A lone decimal point is refused; so is 59 once one mouse is taken away (limit 30).
        assertEquals("输入金额有误，请重新输入", toastAfter(() -> used.setText(".")));
        used.setText("59");
        plus(buy, -1);
        assertEquals("输入金额有误，请重新输入", toastAfter(() -> click(buy.findViewById(R.id.bt_buyDetermine))));
        plus(buy, 1);
        used.setText("59");
        click(buy.findViewById(R.id.bt_buyDetermine));
        StubServerRule.idleUntil(buy::isFinishing);
        assertEquals("购买成功", toast());

        // Card 150 - 59 = 91, balance 1000 - 59 = 941, and the stock is left at 28.
        assertMoney("91.0", stub.store.find("cards", "cardNo", "SC20260001").get("cashValue"));
        assertMoney("941.0", stub.store.customer("13800000002").get("acctAmt"));
        assertEquals(28, good("1005").get("goodAmount").getAsInt());
        assertMoney("118.0", lastOrder().get("orderAmt"));

        // With no server, the card query ends its loading dialog and says so.
        stub.server.stop();
        // A new screen is built from the finished one's intent so its card query runs again, now
        // with no server.
        Robolectric.buildActivity(BuyGoodsShopCardActivity.class, buy.getIntent()).setup();
        waitToast("网络错误!");
        // The loading dialog is closed as well as the error toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J17: a special offer (opened as the offers tab opens it: BenefitGoodsTest), paid with its voucher price
     *  rounded (120.5 -> 121). */
    @Test
    public void buySpecialOfferWithVouchers() throws Exception {
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        // The screen gets the good built from its store row, as the offers tab would hand it over.
        BuyGoodsBenefitActivity buy = special("4002");
        StubServerRule.idleUntil(() -> text(buy, R.id.tv_myPoint).equals("我的代金券：300"));
        chooseAddress(stub, buy, R.id.tv_selectAddress, 0);
        click(buy.findViewById(R.id.bt_buyDetermine));
        StubServerRule.idleUntil(buy::isFinishing);
        assertEquals("购买成功", toast());

        JsonObject customer = stub.store.customer("13800000002");
        // Vouchers 300 - 121 = 179, while the balance stays 1000: the special offer takes no cash.
        assertEquals(179, customer.get("point").getAsInt());
        assertMoney("1000", customer.get("acctAmt"));
        assertEquals(4, good("4002").get("goodAmount").getAsInt());
        // The order is stored with promotionType 1.
        assertEquals(1, lastOrder().get("promotionType").getAsInt());
        assertEquals(-121, last(stub.store.where("pointList", "customerId", "13800000002")).get("inc_decPoint").getAsInt());
    }

    /** Refusals: a short balance opens the recharge screen; too few vouchers. Nothing changes. */
    @Test
    public void purchasesTheServerRefuses() throws Exception {
        stub.login(RuntimeEnvironment.getApplication(), "13800000003", "123456");
        // Order count before any attempt, compared at the end to show nothing was added.
        int orders = stub.store.table("orders").size();
        GoodsDetailActivity detail = ShopSteps.detail("1002");
        click(detail.findViewById(R.id.btn_buy));
        BuyGoodsCashActivity cash = next(stub, detail, BuyGoodsCashActivity.class).get();
        chooseAddress(stub, cash, R.id.tv_selectAddress, 0);
        click(cash.findViewById(R.id.bt_buyDetermine));
        // A short balance starts the recharge screen while the buy screen stays open with its
        // button enabled.
        assertEquals(RechargeActivity.class.getName(), started(cash).getComponent().getClassName());
        assertTrue(toast().contains("余额不足"));
        assertTrue(!cash.isFinishing() && cash.findViewById(R.id.bt_buyDetermine).isEnabled());
        // The buyer's balance of 200 is unchanged.
        assertMoney("200", stub.store.customer("13800000003").get("acctAmt"));

        // The buyer holds 100 vouchers, fewer than the 121 the special offer costs.
        assertEquals("代金券不足", buySpecial("4002"));
        assertEquals(100, stub.store.customer("13800000003").get("point").getAsInt());
        assertEquals(8, good("1002").get("goodAmount").getAsInt());
        assertEquals(orders, stub.store.table("orders").size());
    }

    /** The screen's own check: no address chosen, so it asks for one and sends nothing. */
    @Test
    public void buyingWithoutAnAddressAsksForOne() throws Exception {
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        GoodsDetailActivity detail = ShopSteps.detail("1004");
        click(detail.findViewById(R.id.btn_buy));
        BuyGoodsCashActivity buy = next(stub, detail, BuyGoodsCashActivity.class).get();
        // The count is taken once the screen is open, so the comparison covers only what the buy
        // tap could add.
        int orders = stub.store.table("orders").size();
        click(buy.findViewById(R.id.bt_buyDetermine));
        assertEquals("请选择地址", toast());
        assertTrue(buy.findViewById(R.id.bt_buyDetermine).isEnabled());
        assertEquals(orders, stub.store.table("orders").size());
        assertMoney("1000", stub.store.customer("13800000002").get("acctAmt"));
    }

    /** The special-offer purchase as the offers tab starts it, with the good as the list reply carries it. */
    private BuyGoodsBenefitActivity special(String goodId) {
        // Gson turns the store's goods row into the bean the offers tab attaches under the
        // goodToBuyGoods key.
        GoodsBean.ProductListBean good = new Gson().fromJson(good(goodId), GoodsBean.ProductListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyGoodsBenefitActivity.class)
                .putExtra("goodToBuyGoods", good);
        return Robolectric.buildActivity(BuyGoodsBenefitActivity.class, intent).setup().get();
    }

    private String buySpecial(String goodId) throws Exception {
        BuyGoodsBenefitActivity buy = special(goodId);
        chooseAddress(stub, buy, R.id.tv_selectAddress, 0);
        // Toasts are reset so toast() returns the one raised by this buy tap.
        ShadowToast.reset();
        click(buy.findViewById(R.id.bt_buyDetermine));
        return toast();
    }

    /** Taps the quantity's + that many times (its − for a negative number). */
    private static void plus(Activity buy, int times) {
        // The quantity view's child 0 is taken as the minus button and child 2 as the plus button;
        // a negative count taps minus that many times, zero taps nothing.
        ViewGroup amount = buy.findViewById(R.id.amountView);
        for (int i = 0; i < Math.abs(times); i++) {
            click(amount.getChildAt(times < 0 ? 0 : 2));
        }
    }

    private JsonObject good(String goodId) {
        return stub.store.find("goods", "goodId", goodId);
    }

    private JsonObject lastOrder() {
        // The last row returned is taken as the newest order.
        return last(stub.store.where("orders", null, null));
    }

    private static JsonObject last(List<JsonObject> rows) {
        // An empty list fails here with an index out of range.
        return rows.get(rows.size() - 1);
    }

    private static void assertMoney(String expected, com.google.gson.JsonElement actual) {
        // compareTo ignores scale, so "1000" matches 1000.0 and "59.7" matches 59.70; the message
        // shows both values.
        assertEquals(expected + " vs " + actual, 0, new BigDecimal(expected).compareTo(actual.getAsBigDecimal()));
    }
}
