/*
 * Handles phone registration in two steps. The get-code button checks the number and the agreement
 * box, disables itself and requests an SMS code; the register button then posts the form together
 * with the session id from that code reply. A successful code request starts a 60-second countdown
 * that re-enables the button when it ends. A failed one posts what 0 to mHandler, the value for
 * which doOnMainThread re-enables the button. Registration closes the activity when the server
 * code is 0.
 */
package com.solbeto.wanjia.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.GetCodeBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.editTextcode)
    EditText editTextcode;
    @BindView(R.id.getcode_btn)
    Button btn_getCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.et_inviteCode)
    EditText et_inviteCode;

    /**
     * Holds the last parsed code reply, including ones whose code is not "0". registerNet needs it
     * for the session id, so registering before any reply arrives is refused.
     */
    private GetCodeBean getCodeBean;

    /**
     * Runs for 60 seconds with a tick each second; it is created once, so each successful code
     * request restarts the same timer.
     */
    private MyCountDownTimer timer = new MyCountDownTimer(60 * 1000, 1000);

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setTitle(true,"注册");
        editTextPhone.requestFocus();
    }


    @OnClick({R.id.getcode_btn, R.id.tv_registerXY})
    public void onGetCode(View view) {
        switch (view.getId()) {
            case R.id.getcode_btn:
                String phoneNO = editTextPhone.getText().toString();
                // isEmpty is only reached when Utils.isMobileNO accepted the text.
                if (!Utils.isMobileNO(phoneNO) || TextUtils.isEmpty(phoneNO)) {
                    LogUtil.tS(this, "请输入正确的号码");
                    return;
                }
                if (!checkBox.isChecked()) {
                    LogUtil.tS(this, "请同意《注册协议》");
                    return;
                }
                // Disabled before the request so repeated taps cannot send more codes; only the
                // countdown's end or what 0 turns it back on.
                btn_getCode.setClickable(false);
                getCodeNet(phoneNO);
                break;
        }
    }

    @OnClick(R.id.bt_doRegister)
    public void onRegisterBtn() {
        registerNet();
    }


    /**
     * 注册 网络请求
     */
    private void registerNet() {
        String customerId = editTextPhone.getText().toString();
        String password = editTextPassword.getText().toString();
        String smsCode = editTextcode.getText().toString();
        String inviteCode = et_inviteCode.getText().toString();

        if (TextUtils.isEmpty(customerId)) {
            LogUtil.tS(this, "请输入注册手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            LogUtil.tS(this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            LogUtil.tS(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = "";
        }

        // Checked after the field checks, so an incomplete form reports the missing field first.
        if (getCodeBean == null) {
            LogUtil.tS(this, "请获取验证码");
            return;
        }

        Map<Object, Object> map = Utils.getMap();
        map.put("customerId", customerId);
        // Only the MD5 of the password is sent.
        map.put("password", MD5.getMD5(password));
        map.put("deviceId", "");
        map.put("recommemdPhone", "");
        map.put("smsCode", smsCode);
        map.put("description", "");
        map.put("gender", "1");
        map.put("userName", "");
        map.put("realName", "");
        map.put("qq", "");
        map.put("inviteCode", inviteCode);

        // Passes the session id returned with the code reply along with the form.
        OkHttpUtils.postResponse(getCodeBean.getSessionid(), NetUtil.REGISTER, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("注册结果：", result);
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    LogUtil.tS(RegisterActivity.this, baseBean.getMessage());
                    // Here the code is compared as an int, unlike the string "0" in getCodeNet. On
                    // success the activity closes; otherwise only the server message is shown.
                    if (baseBean.getCode() == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.tS(RegisterActivity.this, "网络错误!");
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.tS(RegisterActivity.this, "网络错误!");
            }
        });

    }

    /**
     * 获取验证码
     *
     * @param phoneNO 电话
     */
    private void getCodeNet(String phoneNO) {
        Map<Object, Object> map = Utils.getMap();
        map.put("phoneNumber", phoneNO);
        map.put("sendCheckCode", "CHUANGLAN");
        OkHttpUtils.postResponse(NetUtil.URL_SEND_CHECK_CODE, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("获取验证码：", result);
                    // Stored whatever its code, so a later registerNet sees a non-null bean even
                    // after a refused code request.
                    getCodeBean = (new Gson()).fromJson(result, GetCodeBean.class);
                    LogUtil.tS(RegisterActivity.this, getCodeBean.getMessage());
                    // Only a "0" code starts the countdown. Any other code, a parse error or a
                    // network failure posts what 0 instead, which leaves the button usable again.
                    if ("0".equals(getCodeBean.getCode())) {
                        timer.start();
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.tS(RegisterActivity.this, "网络错误!");
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        // 0: no code was sent, so the button can ask again.
        if (what == 0) {
            btn_getCode.setClickable(true);
        }
    }


    // 计时器
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division: 45300 ms left shows "45s重发".
            btn_getCode.setText(millisUntilFinished / 1000 + "s重发");
        }

        @Override
        public void onFinish() {
            // Undoes the setClickable(false) from onGetCode.
            btn_getCode.setClickable(true);
            btn_getCode.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so onTick and onFinish do not touch the button after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

}
