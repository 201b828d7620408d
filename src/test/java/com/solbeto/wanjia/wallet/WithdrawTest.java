/*
 * Robolectric tests of the two withdrawal paths against a stub server. One path is the two-step
 * add-card flow, which sends a new card along with the withdrawal. The other is the withdraw
 * screen, which fills in a stored card. Each test acts as a seeded customer, fills the fields,
 * confirms the dialog and checks the toast, then reads the store to see what the server saved or
 * left alone. The amounts traced below use the 4% fee that the dialog names.
 */
package com.solbeto.wanjia.wallet;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.confirm;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.row;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toldOnMainThread;
import static com.solbeto.wanjia.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.BankCardAddOneActivity;
import com.solbeto.wanjia.activity.BankCardAddTwoActivity;
import com.solbeto.wanjia.activity.BankCardListActivity;
import com.solbeto.wanjia.activity.TixianActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The application context handed to stub.login before the card screens are built directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** J35: card holder and number, then bank, branch and amount; after the 4% fee notice the server pays out. */
    @Test
    public void withdrawToNewCard() throws Exception {
        stub.login(app, "13800000002", "123456");
        // Step one takes only holder name and card number; the bank, branch and amount are entered
        // on the step-two activity it opens.
        BankCardAddTwoActivity two = stepTwo("李代理", "6228480012345678901");
        // Spinner position 1 picks the bank; the assertion below shows that the selection also
        // writes the bank's name into et_bankName.
        fill(two, 1, "城东支行", "400");
        assertEquals("农业银行", ((EditText) two.findViewById(R.id.et_bankName)).getText().toString());
        click(two.findViewById(R.id.bt_commit));
        confirm("提现将扣除4%的服务费，银行卡号、真实姓名、开户行，提交成功后不可更改！请仔细核对！如需更改，联系客服办理相关手续！");
        waitToast("提现申请已提交");
        // Finishing the step-two screen marks the success path; the stored card below carries the
        // chosen bank's name and its code.
        assertTrue(two.isFinishing());

        JsonObject card = stub.store.find("bankCards", "bankCardno", "6228480012345678901");
        assertEquals("农业银行", card.get("bankName").getAsString());
        assertEquals(1005, card.get("bank_code").getAsInt());
        assertEquals("李代理", card.get("owerName").getAsString());
    }

    /** J35: a bank name typed by hand stops on the phone; more than the balance (with the fee) is refused by the server. */
    @Test
    public void unknownBankAndShortBalanceRefused() throws Exception {
        stub.login(app, "13800000002", "123456");
        BankCardAddTwoActivity two = stepTwo("李代理", "6228480012345678901");
        fill(two, 0, "城东支行", "400");
        ((EditText) two.findViewById(R.id.et_bankName)).setText("火星银行");
        click(two.findViewById(R.id.bt_commit));
        confirm(null);
        waitToast("请重新选择开户行");

        ((EditText) two.findViewById(R.id.et_bankName)).setText("工商银行");
        ((EditText) two.findViewById(R.id.et_cashMoney)).setText("1000");
        click(two.findViewById(R.id.bt_commit));
        confirm(null);
        waitToast("余额不足");
        // The refused request leaves the screen open, so the user can correct the amount.
        assertFalse(two.isFinishing());
        // The balance is untouched and no card is stored, so a new card is saved only with a
        // withdrawal that goes through.
        assertEquals(1000, stub.store.customer("13800000002").get("acctAmt").getAsInt());
        assertNull(stub.store.find("bankCards", "customerId", "13800000002"));
    }

    /** J36: the stored card is filled in; a multiple of 500 is paid out to it. */
    @Test
    public void withdrawWithStoredCard() throws Exception {
        TixianActivity tixian = open(stub, "13800000001", TixianActivity.class, null).get();
        final EditText card = tixian.findViewById(R.id.mycard);
        // The stored card arrives with the screen's server reply, so the test waits until the card
        // field is non-empty before reading any field.
        StubServerRule.idleUntil(() -> card.getText().length() > 0);
        assertEquals("6222020200112233445", card.getText().toString());
        assertEquals("王运营", ((EditText) tixian.findViewById(R.id.relname)).getText().toString());
        assertEquals("工商银行", ((EditText) tixian.findViewById(R.id.bankName)).getText().toString());
        // The balance field shows a yen sign and the amount as double text.
        assertEquals("¥5000.0", ((EditText) tixian.findViewById(R.id.et_myMoney)).getText().toString());

        ((EditText) tixian.findViewById(R.id.mycash)).setText("600");
        click(tixian.findViewById(R.id.sure));
        waitToast("输入金额必须为500的整数倍");
        ((EditText) tixian.findViewById(R.id.mycash)).setText("500");
        click(tixian.findViewById(R.id.sure));
        confirm(null);
        waitToast("提现申请已提交");
        assertTrue(tixian.isFinishing());
        // 5000 − 500 − 20 (4% of 500) = 4480.
        assertEquals(4480, stub.store.customer("13800000001").get("acctAmt").getAsInt());
        // Paying out to the stored card adds no second card row for this customer.
        assertEquals(1, stub.store.where("bankCards", "customerId", "13800000001").size());
    }

    /** J36 with the network down: an amount can be typed, and a failed withdrawal says so and lets the user retry. */
    @Test
    public void withdrawOffline() throws Exception {
        // The server is stopped before the screen opens, so nothing is filled in; awaitReplies
        // lets the failed load finish before the fields are typed by hand.
        stub.server.stop();
        TixianActivity tixian = open(stub, "13800000001", TixianActivity.class, null).get();
        awaitReplies();
        ((EditText) tixian.findViewById(R.id.mycard)).setText("6222020200112233445");
        ((EditText) tixian.findViewById(R.id.relname)).setText("王运营");
        ((EditText) tixian.findViewById(R.id.bankName)).setText("工商银行");
        ((EditText) tixian.findViewById(R.id.mycash)).setText("500");
        click(tixian.findViewById(R.id.sure));
        confirm(null);
        waitToast("网络错误!");
        // After the failure the confirm button is enabled again, which is what lets the user
        // retry.
        assertTrue(tixian.findViewById(R.id.sure).isEnabled());
    }

    /** J36: the card list (from the withdraw screen's title) shows the stored card; a long press deletes it. */
    @Test
    public void cardListDeletesCard() throws Exception {
        TixianActivity tixian = open(stub, "13800000001", TixianActivity.class, null).get();
        // The title's right icon is visible on this screen and leads to the card list.
        assertEquals(View.VISIBLE, tixian.findViewById(R.id.iv_titleRight).getVisibility());
        click(tixian.findViewById(R.id.iv_titleRight));
        BankCardListActivity cards = next(stub, tixian, BankCardListActivity.class).get();
        final ListView list = cards.findViewById(R.id.zrcList);
        toldOnMainThread(list);
        awaitRows(list, 1);
        assertEquals("王运营", text(row(list, 0), R.id.tv_receiverName));
        assertEquals("6222020200112233445", text(row(list, 0), R.id.tv_receiverPhone));
        assertEquals("工商银行", text(row(list, 0), R.id.tv_addressDetail));

        // The long-press listener is called directly, with position 0 and id 0, instead of
        // simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        confirm("是否删除当前银行卡");
        awaitRows(list, 0);
        // The toast is read only after the row is gone, so it is the delete reply's toast.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(stub.store.find("bankCards", "customerId", "13800000001"));
    }


    /**
     * Builds step one fully set up, fills holder and card number, taps next and returns the
     * step-two activity it started.
     */
    private BankCardAddTwoActivity stepTwo(String name, String cardNo) throws Exception {
        BankCardAddOneActivity one = Robolectric.buildActivity(BankCardAddOneActivity.class).setup().get();
        ((EditText) one.findViewById(R.id.et_name)).setText(name);
        ((EditText) one.findViewById(R.id.et_bankcardNo)).setText(cardNo);
        click(one.findViewById(R.id.bt_next));
        return next(stub, one, BankCardAddTwoActivity.class).get();
    }

    /**
     * Fills step two: spinner position, branch and amount, and ticks the check box that the form
     * requires.
     */
    private static void fill(BankCardAddTwoActivity two, int bank, String branch, String amount) {
        Spinner banks = two.findViewById(R.id.spinner_addGoods);
        banks.setSelection(bank);
        // Runs queued main-thread work, so the spinner's selection has been handled before the
        // other fields are set and read.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) two.findViewById(R.id.et_zhihang)).setText(branch);
        ((EditText) two.findViewById(R.id.et_cashMoney)).setText(amount);
        ((CheckBox) two.findViewById(R.id.checkBox)).setChecked(true);
    }
}
