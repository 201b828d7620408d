/*
 * Exercises the personal centre page of the home screen through the stub server. The first test
 * waits for the account values and checks balance, vouchers, name and the two agent rows shown to
 * this login. It then clicks each menu row and matches the started activity by index, shares the
 * invite text through a chooser once storage permission is granted, and logs out after the confirm
 * dialog. The second test pauses, resumes and destroys the activity while the stub's store is
 * locked, so the page's reply can only be handled after destruction.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.confirm;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.AddressListActivity;
import com.solbeto.wanjia.activity.AuctionMyActivity;
import com.solbeto.wanjia.activity.BankCardAddOneActivity;
import com.solbeto.wanjia.activity.BillActivity;
import com.solbeto.wanjia.activity.DjqDetailActivity;
import com.solbeto.wanjia.activity.LoginActivity;
import com.solbeto.wanjia.activity.MainActivity;
import com.solbeto.wanjia.activity.OrderListActivity;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.activity.ShoppingCardActivity;
import com.solbeto.wanjia.activity.SpecialRoomListActivity;
import com.solbeto.wanjia.activity.UserPromoteActivity;
import com.solbeto.wanjia.agent.AgentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J12: balance and vouchers, the agent rows an operator (clientType 3) gets, every menu row, the invite share and logout. */
    @Test
    public void centreShowsAccountOpensMenuSharesAndLogsOut() throws Exception {
        MainActivity main = open(stub, "13800000001", MainActivity.class, null).get();
        Fragment centre = ShopSteps.page(main, 3);
        View v = centre.getView();
        // The account values arrive asynchronously, so the test polls on the balance text. Once
        // the balance matches, the other fields are asserted directly.
        StubServerRule.idleUntil(() -> text(v, R.id.tv_balance).equals("余额：¥5000.0"));
        assertEquals("代金券：800", text(v, R.id.tv_djq));
        assertEquals("13800000001", text(v, R.id.tv_Name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ml_proxy).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ml_userAgent).getVisibility());

        // Rows and screens pair by index, so a new row needs its activity at the same position in
        // the second array. The voucher text field is clicked like a menu row.
        int[] rows = {R.id.ml_recharge, R.id.ml_cash, R.id.ml_billList, R.id.ml_shopCard, R.id.ml_orderList,
                R.id.ml_myShopping, R.id.ml_addressList, R.id.ml_proxy, R.id.ml_userAgent, R.id.tv_djq, R.id.ml_special};
        Class<?>[] screens = {RechargeActivity.class, BankCardAddOneActivity.class, BillActivity.class,
                ShoppingCardActivity.class, OrderListActivity.class, AuctionMyActivity.class, AddressListActivity.class,
                AgentActivity.class, UserPromoteActivity.class, DjqDetailActivity.class, SpecialRoomListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(v.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The storage permission is granted before the click so that the share path goes on to
        // start a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(v.findViewById(R.id.ml_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits under EXTRA_TEXT in the intent wrapped in the chooser's
        // EXTRA_INTENT. assertTrue uses that text as its failure message, so a mismatch shows what
        // was shared.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("注册邀请码为：100001")
                && shared.contains("http://www.shop.example/wjpm/admin/user/registUser.jsp?iCode=100001"));

        click(v.findViewById(R.id.ml_eit));
        // confirm answers the dialog carrying this message. The logout then starts the login
        // screen and finishes the home activity.
        confirm("是否退出登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** J12: a balance reply that comes after the screen is destroyed is dropped. */
    @Test
    public void balanceAfterTheScreenIsGone() throws Exception {
        ActivityController<MainActivity> main = open(stub, "13800000003", MainActivity.class, null);
        ShopSteps.page(main.get(), 3);
        // While the test holds the store's monitor the stub cannot answer. Any request the page
        // sent therefore stays pending through the pause, resume and teardown below.
        synchronized (stub.store) {
            main.pause().resume();
            main.pause().stop().destroy();
        }
        // Leaving the block lets the stub answer. awaitReplies waits for those replies, and idling
        // the main looper runs whatever they posted to the destroyed screen; the test passes if
        // nothing throws.
        awaitReplies();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
