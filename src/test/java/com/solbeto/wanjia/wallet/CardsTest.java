/*
 * Checks three wallet lists against the stub's data: shopping cards, the voucher history and the
 * invitation cards. Each test opens its screen logged in, waits until the list has the expected
 * rows and reads fields from them. The shopping card and voucher tests compare some fields with
 * values read from the stub's store instead of literals.
 */
package com.solbeto.wanjia.wallet;

import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toldOnMainThread;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.DjqDetailActivity;
import com.solbeto.wanjia.activity.InviteCardDetailActivity;
import com.solbeto.wanjia.activity.ShoppingCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J37: the shopping cards still holding value, with number, value and date. */
    @Test
    public void shoppingCardsListed() throws Exception {
        ShoppingCardActivity screen = open(stub, "13800000002", ShoppingCardActivity.class, null).get();
        final ListView list = screen.findViewById(R.id.qpcardzrcList);
        toldOnMainThread(list);
        awaitRows(list, 1);
        View row = row(list, 0);
        assertEquals("SC20260001", text(row, R.id.tv_receiverName));
        // The expected text is the store's cashValue for that card turned to a string with Java's
        // double formatting, so a stored 100 must read 100.0.
        assertEquals(stub.store.find("cards", "cardNo", "SC20260001").get("cashValue").getAsDouble() + "",
                text(row, R.id.tv_receiverPhone));
        assertEquals("2026-05-02 10:00:00", text(row, R.id.tv_addressDetail));
    }

    /** J38: every change of the voucher balance, newest first, with the balance after it. */
    @Test
    public void voucherHistoryListed() throws Exception {
        DjqDetailActivity screen = open(stub, "13800000002", DjqDetailActivity.class, null).get();
        final ListView list = screen.findViewById(R.id.zlv_integral);
        awaitRows(list, 2);
        View row = row(list, 0);
        assertEquals("邀请好友奖励", text(row, R.id.tv_tranSummary));
        assertEquals("100", text(row, R.id.tv_Count));
        // The newest row's balance after the change equals the customer's current point total in
        // the store. The older row below shows the earlier balance of 200.
        assertEquals(stub.store.customer("13800000002").get("point").getAsString(), text(row, R.id.tv_Left));
        assertEquals("2026-06-01", text(row, R.id.tv_integralData));
        assertEquals("200", text(row(list, 1), R.id.tv_Left));
    }

    /** J39: the points invitation cards (type 3). */
    @Test
    public void inviteCardsListed() throws Exception {
        InviteCardDetailActivity screen = open(stub, "13800000002", InviteCardDetailActivity.class, null).get();
        final ListView list = screen.findViewById(R.id.zrcList);
        awaitRows(list, 1);
        View row = row(list, 0);
        assertEquals("编号：IC20260001", text(row, R.id.tv_cardNo));
        assertEquals("生成明细：邀请13800000003注册", text(row, R.id.tv_tranSource));
    }
}
