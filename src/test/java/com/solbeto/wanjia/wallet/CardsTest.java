package com.solbeto.wanjia.wallet;

import static com.solbeto.wanjia.wallet.WalletSteps.awaitRows;
import static com.solbeto.wanjia.wallet.WalletSteps.row;
import static com.solbeto.wanjia.wallet.WalletSteps.text;
import static org.junit.Assert.assertEquals;

import android.app.Application;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** J37: the shopping cards still holding value, with number, value and date. */
    @Test
    public void shoppingCardsListed() throws Exception {
        stub.login(app, "13800000002", "123456");
        ShoppingCardActivity screen = Robolectric.buildActivity(ShoppingCardActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.qpcardzrcList);
        awaitRows(list, 1);
        View row = row(list, 0);
        assertEquals("SC20260001", text(row, R.id.tv_receiverName));
        assertEquals(stub.store.find("cards", "cardNo", "SC20260001").get("cashValue").getAsDouble() + "",
                text(row, R.id.tv_receiverPhone));
        assertEquals("2026-05-02 10:00:00", text(row, R.id.tv_addressDetail));
    }

    /** J38: every change of the voucher balance, newest first, with the balance after it. */
    @Test
    public void voucherHistoryListed() throws Exception {
        stub.login(app, "13800000002", "123456");
        DjqDetailActivity screen = Robolectric.buildActivity(DjqDetailActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.zlv_integral);
        awaitRows(list, 2);
        View row = row(list, 0);
        assertEquals("邀请好友奖励", text(row, R.id.tv_tranSummary));
        assertEquals("100", text(row, R.id.tv_Count));
        assertEquals(stub.store.customer("13800000002").get("point").getAsString(), text(row, R.id.tv_Left));
        assertEquals("2026-06-01", text(row, R.id.tv_integralData));
        assertEquals("200", text(row(list, 1), R.id.tv_Left));
    }

    /** J39: the points invitation cards (type 3). */
    @Test
    public void inviteCardsListed() throws Exception {
        stub.login(app, "13800000002", "123456");
        InviteCardDetailActivity screen = Robolectric.buildActivity(InviteCardDetailActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.zrcList);
        awaitRows(list, 1);
        View row = row(list, 0);
        assertEquals("编号：IC20260001", text(row, R.id.tv_cardNo));
        assertEquals("生成明细：邀请13800000003注册", text(row, R.id.tv_tranSource));
    }
}
