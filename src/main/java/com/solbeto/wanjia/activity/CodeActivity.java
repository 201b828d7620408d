/*
 * Second step of login: sends an SMS code to the phone number passed in, then logs in with that
 * code. initView takes phone and password from the intent. Tapping the code button blocks it and
 * calls getCodeNet; a success reply stores getCodeBean and starts a 60-second countdown, and any
 * other outcome sends message 0 to unblock the button. loginNet needs an entered code and a
 * received getCodeBean, whose session id goes with the login request. On success the customer data
 * is saved with SPUtils and MainActivity opens.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.GetCodeBean;
import com.solbeto.wanjia.bean.LoginBean;
import com.solbeto.wanjia.utils.DeviceUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

public class CodeActivity extends BaseActivity {


    @BindView(R.id.et_Code)
    EditText et_Code;

    @BindView(R.id.getcode_btn)
    Button btn_getCode;

    /**
     * Both come from the launching intent and are reused for the code request, the login request
     * and the restart on code 3.
     */
    private String phone;
    private String password;

    /**
     * 60000 ms in total, one tick each 1000 ms; it starts only after a code is sent.
     */
    private MyCountDownTimer timer = new MyCountDownTimer(60000, 1000);

    @OnClick(R.id.getcode_btn)
    public void onGetCode() {
        // Blocks further taps until the request fails, is refused or the countdown ends.
        btn_getCode.setClickable(false);
        getCodeNet(phone);
    }

    /**
     * Null until a code response parses; loginNet needs it for the session id it passes to the
     * login request.
     */
    private GetCodeBean getCodeBean;

    @OnClick(R.id.bt_login)
    public void onLoginBtn() {
        loginNet();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_code;
    }

    @Override
    public void initView() {
        setTitle(true, "短信验证");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
    }

    private void loginNet() {
        String code = et_Code.getText().toString();

        if (TextUtils.isEmpty(code)) {
            LogUtil.tS(CodeActivity.this, "请输入验证码");
            return;
        }
        if (getCodeBean == null) {
            LogUtil.tS(CodeActivity.this, "请获取验证码");
            return;
        }

        Map<Object, Object> params = Utils.getMap();
        params.put("customerId", phone);
        // The password is sent as its MD5 hash, along with the device id from DeviceUtils.
        params.put("password", MD5.getMD5(password));
        params.put("deviceId", DeviceUtils.getEncryptionIMEI(CodeActivity.this));
        params.put("smsCode", code);


        OkHttpUtils.postResponse(getCodeBean.getSessionid(), NetUtil.LOGIN, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                LogUtil.tS(CodeActivity.this, "网络错误!");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("登录返回", result);
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                    LogUtil.tS(CodeActivity.this, loginBean.getMessage());

                    // Code 0 saves the customer's invite code, id, client type, agent relation
                    // number and minimum charge, plus the password from the intent, then replaces
                    // this screen with MainActivity.
                    if (loginBean.getCode() == 0) {
                        SPUtils.setStr(CodeActivity.this, "inviteCode", loginBean.getCustomer().getInviteCode());
                        SPUtils.setStr(CodeActivity.this, "customerId", loginBean.getCustomer().getCustomerId() + "");
                        SPUtils.setStr(CodeActivity.this, "password", password);
                        SPUtils.putInt(CodeActivity.this, "clientType", loginBean.getCustomer().getClientType());
                        SPUtils.setStr(CodeActivity.this, "agentRelationNo", loginBean.getCustomer().getAgentRelationNo());
                        SPUtils.setStr(CodeActivity.this, "minCharge", loginBean.getMinCharge() + "");

                        startActivity(new Intent(CodeActivity.this, MainActivity.class));
                        finish();
                    } else if (loginBean.getCode() == 3) {
                        Intent intent = new Intent(CodeActivity.this, CodeActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("password", password);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取验证码网络请求
     **/
    private void getCodeNet(String phone) {
        Map<Object, Object> params = Utils.getMap();
        params.put("phoneNumber", phone);
        // Fixed value sent with each code request, as the server expects.
        params.put("sendCheckCode", "CHUANGLAN");

        OkHttpUtils.postResponse(NetUtil.URL_SEND_CHECK_CODE, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                LogUtil.tS(CodeActivity.this, "网络错误!");
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("获取验证码：", result);

                    Gson gson = new Gson();
                    // Stored before the code check, so even a refused reply sets getCodeBean and
                    // lets loginNet proceed.
                    getCodeBean = gson.fromJson(result, GetCodeBean.class);

                    LogUtil.tS(CodeActivity.this, getCodeBean.getMessage());


                    // The code is a string here, while the login reply's code is an int.
                    if ("0".equals(getCodeBean.getCode())) {
                        timer.start();
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed unblocks the button as well.
                    mHandler.sendEmptyMessage(0);
                }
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

    /**
     * Inner class so its callbacks can update btn_getCode.
     */
    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 45500 ms left shows 45.
            btn_getCode.setText(millisUntilFinished / 1000 + "s重发");
        }

        @Override
        public void onFinish() {
            // At the end the button can be tapped again and gets its first label back.
            btn_getCode.setClickable(true);
            btn_getCode.setText("获取验证码");
        }
    }
}
