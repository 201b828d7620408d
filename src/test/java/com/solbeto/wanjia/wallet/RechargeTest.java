/*
 * Tests the recharge screen and the WeChat pay-result screen against the stub server. The WeChat
 * path depends on a package being installed in Robolectric's package manager. One test installs it
 * and expects a prepay order in the store; another leaves it out and expects every check to stop
 * before any order is stored. The Huanxun path is followed to the web page it loads, and the
 * pay-result activity is given an intent built like one from WeChat.
 */
package com.solbeto.wanjia.wallet;

import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.fromWechat;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.HuanxunActivity;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * JUnit creates a new instance for each test, so each test reads Robolectric's application
     * afresh through this field.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** J34: with WeChat installed the app takes a prepay order and hands it to the SDK, which leaves it unpaid. */
    @Test
    public void wechatRechargeGetsPrepayOrder() throws Exception {
        // A package with the WeChat package name and a signature is installed so that the app
        // finds WeChat present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        RechargeActivity recharge = open(stub, "13800000003", RechargeActivity.class, null).get();
        click(recharge.findViewById(R.id.btn_recharge_400));
        click(recharge.findViewById(R.id.btn_recharge_ok));
        // The SDK does not complete a payment here, so the screen reports a false result. The
        // order record is checked after that.
        waitToast("充值结果：false");

        // The stub stored the order under this user with the chosen amount of 400.
        JsonObject order = stub.store.find("wxOrders", "userId", "13800000003");
        assertEquals(400, order.get("tranAmt").getAsInt());
    }

    /** J34: the amount checks and the missing WeChat app each stop with a message and nothing sent. */
    @Test
    public void rechargeChecksSendNothing() throws Exception {
        RechargeActivity recharge = open(stub, "13800000003", RechargeActivity.class, null).get();
        EditText amount = recharge.findViewById(R.id.et_recharge_number);
        // Cases run in order on the same screen: empty, zero, below the minimum of 200, and 300,
        // which passes the minimum but is not a multiple of 200. The last is a valid 400 that
        // stops only because no WeChat package is installed in this test.
        String[][] cases = {{"", "请输入金额"}, {"0", "输入金额必须大于0"}, {"100", "不能低于最低充值金额200"},
                {"300", "输入金额必须为200的整数倍"}, {"400", "请先安装微信客户端后充值"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            click(recharge.findViewById(R.id.btn_recharge_ok));
            waitToast(c[1]);
        }
        // None of the five attempts led to an order being stored.
        assertEquals(0, stub.store.table("wxOrders").size());

        // The screen's own toast, asked for on the main thread.
        recharge.showToast("充值成功");
        waitToast("充值成功");
    }

    /** J34: the Huanxun way opens the web pay page with the amount and the user. */
    @Test
    public void huanxunRechargeLoadsPayPage() throws Exception {
        RechargeActivity recharge = open(stub, "13800000003", RechargeActivity.class, null).get();
        // The Huanxun option is picked before the amount and the confirm. next then brings up the
        // activity the recharge screen started.
        click(recharge.findViewById(R.id.lyrb_recharge_yinlian));
        click(recharge.findViewById(R.id.btn_recharge_600));
        click(recharge.findViewById(R.id.btn_recharge_ok));
        HuanxunActivity page = next(stub, recharge, HuanxunActivity.class).get();
        String url = page.getIntent().getStringExtra("url");
        // The prefix pins the amount, written as the double 600.0, and the user; the rest of the
        // query is not checked.
        assertTrue(url, url.startsWith("http://pay.example/payment/toPayment.html?Amount=600.0&UserId=13800000003&"));

        WebView web = page.findViewById(R.id.wv);
        // The web view loads exactly the URL the activity was given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** J34: WeChat delivers the pay result to WXPayEntryActivity, which shows it and closes. */
    @Test
    public void payResultShowsWhatWechatDelivers() throws Exception {
        // A cancel response is written into a bundle, and fromWechat wraps that bundle in an
        // intent for the entry activity. The command type extra shows the intent will be read as a
        // pay response.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent delivered = fromWechat(app, WXPayEntryActivity.class, bundle);
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, delivered.getIntExtra("_wxapi_command_type", 0));

        // The toast names the cancel outcome, and the activity finishes itself after showing it.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        waitToast("取消充值");
        assertTrue(result.isFinishing());
    }
}
