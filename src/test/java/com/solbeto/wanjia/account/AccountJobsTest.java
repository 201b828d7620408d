package com.solbeto.wanjia.account;

import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.started;
import static com.solbeto.wanjia.Steps.toastAfter;
import static com.solbeto.wanjia.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.CodeActivity;
import com.solbeto.wanjia.activity.ForgetPasswordActivity;
import com.solbeto.wanjia.activity.LoginActivity;
import com.solbeto.wanjia.activity.MainActivity;
import com.solbeto.wanjia.activity.PersonDataActivity;
import com.solbeto.wanjia.activity.RegisterActivity;
import com.solbeto.wanjia.activity.UserPromoteActivity;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A new rule instance per test method, so store edits from one test never reach the next.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The cast means the id must name an EditText on that screen, or the test ends with a
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sends for an SMS code on the screen and returns the code the stand-in's SMS provider sent. */
    private String requestCode(Activity a, String phone) throws Exception {
        a.findViewById(R.id.getcode_btn).performClick();
        // Waits on two signals: the SMS entry shows the server took the request, and a toast shows
        // the app handled the reply. Waiting only on the first could return before the screen
        // reacted.
        StubServerRule.idleUntil(() -> stub.store.sms.containsKey(phone) && ShadowToast.getTextOfLatestToast() != null);
        return stub.store.sms.get(phone)[0];
    }

    /** Taps the view with the server down, and checks the app's network-error toast. */
    private void failsOffline(View view) throws Exception {
        // With the server stopped, the proxy property still names its old port, so the next
        // request fails on the network. A later tap that must succeed needs stub.restart first.
        stub.server.stop();
        // The click is handed to toastAfter as a callback, and its result is compared with the
        // app's network-error text.
        assertEquals("网络错误!", toastAfter(view::performClick));
    }

    /** J02: a password login opens the home tabs and keeps what the server says of the customer. */
    @Test
    public void passwordLoginOpensHome() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editext_account, "13800000002");
        type(login, R.id.editext_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The launch of MainActivity together with the success toast shows a code-0 reply was
        // handled.
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // These come from the server's reply for the seeded customer, not from the fields;
        // minCharge is the same fixed value StubServerRule.login writes.
        assertEquals(2, SPUtils.getInt(login, "clientType"));
        assertEquals("A1-13800000002", SPUtils.getStr(login, "agentRelationNo"));
        assertEquals("200", SPUtils.getStr(login, "minCharge"));
    }

    /** A wrong password opens nothing, and the button is usable again. */
    @Test
    public void refusedLoginStaysOnTheScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editext_account, "13800000002");
        type(login, R.id.editext_password, "999999");
        login.findViewById(R.id.btn_login).performClick();
        // Read straight after the click, before any idling: the button is off while the request is
        // out, and idleUntil then waits for the reply to turn it back on.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        StubServerRule.idleUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        // A null here means the refused login launched no activity at all.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** J05: an account that must confirm by SMS goes from the login to the code screen, which logs it in. */
    @Test
    public void smsConfirmedLogin() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editext_account, "13800000004");
        type(login, R.id.editext_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        Intent toCode = started(login);
        assertEquals(CodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("13800000004", toCode.getStringExtra("phone"));

        // The code screen is built from the very intent the login sent, so it gets the phone extra
        // checked above.
        Activity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        type(code, R.id.et_Code, requestCode(code, "13800000004"));
        // The code request already succeeded online; only the login tap runs offline, and after
        // restart the same tap goes through.
        failsOffline(code.findViewById(R.id.bt_doLogin));
        stub.restart();
        code.findViewById(R.id.bt_doLogin).performClick();
        assertEquals(MainActivity.class.getName(), started(code).getComponent().getClassName());
        assertEquals("13800000004", SPUtils.getStr(code, "customerId"));
    }

    /** J03: register with the SMS code and an invite code; the new customer joins the inviter's team. */
    @Test
    public void registerWithCodeAndInvite() throws Exception {
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.editTextPhone, "13900000009");
        type(reg, R.id.editTextPassword, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
        // The code is requested once the phone, password and agreement box are set on the screen.
        type(reg, R.id.editTextcode, requestCode(reg, "13900000009"));
        // The invite code of a seeded customer; the record check below expects that customer's
        // phone as the new customer's recommender.
        type(reg, R.id.et_inviteCode, "100002");
        reg.findViewById(R.id.bt_doRegister).performClick();
        // Finishing the register screen is the sign that a successful reply was handled.
        StubServerRule.idleUntil(reg::isFinishing);
        JsonObject c = stub.store.customer("13900000009");
        // The store keeps the MD5 of the password, so the expected value is hashed the same way.
        assertEquals(MD5.getMD5("abc123"), c.get("password").getAsString());
        assertEquals("13800000002", c.get("recommemdPhone").getAsString());
    }

    /** A phone already registered is refused with the server's message. */
    @Test
    public void registeredPhoneRefused() throws Exception {
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.editTextPhone, "13800000003");
        type(reg, R.id.editTextPassword, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
        type(reg, R.id.editTextcode, requestCode(reg, "13800000003"));
        reg.findViewById(R.id.bt_doRegister).performClick();
        // The refusal leaves the screen open, and the later offline tap shows the same button also
        // reports network errors.
        waitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
        failsOffline(reg.findViewById(R.id.bt_doRegister));
    }

    /** J03-J05: a code request that fails on the network says so, and the button can ask again. */
    @Test
    public void failedCodeRequestCanBeRepeated() throws Exception {
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.editTextPhone, "13800000003");
        ((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.editTextPhone, "13800000003");
        Intent phone = new Intent().putExtra("phone", "13800000003");
        // The three screens share the getcode_btn id: register, forget-password, and the code
        // screen given a phone extra as the login would.
        for (Activity a : new Activity[]{reg, forget, Robolectric.buildActivity(CodeActivity.class, phone).setup().get()}) {
            View button = a.findViewById(R.id.getcode_btn);
            failsOffline(button);
            // After the failure the button must become clickable again, so the user can ask for a
            // code once more.
            StubServerRule.idleUntil(button::isClickable);
        }
    }

    /** J04: a reset with the SMS code replaces the password. */
    @Test
    public void resetPassword() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.editTextPhone, "13800000003");
        type(forget, R.id.editTextPassword, "newpass");
        type(forget, R.id.editTextcode, requestCode(forget, "13800000003"));
        // As on the code screen, the offline tap comes after the code was fetched, and restart
        // lets the same tap then succeed.
        failsOffline(forget.findViewById(R.id.bt_doRegister));
        stub.restart();
        forget.findViewById(R.id.bt_doRegister).performClick();
        StubServerRule.idleUntil(forget::isFinishing);
        // The stored password now matches the MD5 of the new one typed on the form.
        assertEquals(MD5.getMD5("newpass"), stub.store.customer("13800000003").get("password").getAsString());
    }

    /** J06: the personal data loads into the form and an edit is saved. */
    @Test
    public void viewAndEditPersonalData() throws Exception {
        // Opened through Steps.open for the seeded agent's id; get() returns the built activity.
        Activity data = open(stub, "13800000002", PersonDataActivity.class, null).get();
        EditText name = data.findViewById(R.id.tv_person_data_name);
        // The form is filled from the server's reply, so the test waits for the seeded name before
        // editing.
        StubServerRule.idleUntil(() -> name.getText().toString().equals("李代理"));
        assertTrue(((RadioButton) data.findViewById(R.id.rb_person_data_female)).isChecked());
        name.setText("李四");
        data.findViewById(R.id.btn_person_data_modify).performClick();
        StubServerRule.idleUntil(data::isFinishing);
        // Once the screen finishes, the store already holds the edited name.
        assertEquals("李四", stub.store.customer("13800000002").get("name").getAsString());
    }

    /** J07: an operator promotes a customer to an agent, who gets a line in the operator's agent tree. */
    @Test
    public void operatorPromotesUser() throws Exception {
        // Opened as the seeded operator, who is allowed to promote.
        Activity promote = open(stub, "13800000001", UserPromoteActivity.class, null).get();
        type(promote, R.id.et_execution, "13800000003");
        ((RadioButton) promote.findViewById(R.id.rb4)).setChecked(true);
        promote.findViewById(R.id.btn_promote).performClick();
        StubServerRule.idleUntil(promote::isFinishing);
        JsonObject c = stub.store.customer("13800000003");
        assertEquals(2, c.get("clientType").getAsInt());
        // The relation number is built from the promoted customer's own phone, in the same form
        // the seeded agent has.
        assertEquals("A1-13800000003", c.get("agentRelationNo").getAsString());
    }

    /** Only an operator may promote. */
    @Test
    public void agentMayNotPromote() throws Exception {
        // Opened as the seeded agent, with no level chosen; the refusal toast is what the test
        // waits for.
        Activity promote = open(stub, "13800000002", UserPromoteActivity.class, null).get();
        type(promote, R.id.et_execution, "13800000003");
        promote.findViewById(R.id.btn_promote).performClick();
        waitToast("无升级权限");
        // The target keeps clientType 0, showing the refused promotion changed nothing in the
        // store.
        assertEquals(0, stub.store.customer("13800000003").get("clientType").getAsInt());
    }
}
