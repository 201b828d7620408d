/*
 * Resets a password with an SMS code in two requests. Tapping get-code checks the phone number,
 * disables the button and asks the server to send a code. On success a 60-second countdown runs on
 * the button; on any failure message 0 makes it clickable again. The reset request needs the
 * stored code response and sends its session id with the phone, the hashed password and the typed
 * code. A reply code of 0 closes the screen.
 */
package com.solbeto.wanjia.activity;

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
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.GetCodeBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {

  @BindView(R.id.editTextcode)
  EditText editTextcode;
  @BindView(R.id.editTextPhone)
  EditText editTextPhone;
  @BindView(R.id.editTextPassword)
  EditText editTextPassword;
  @BindView(R.id.getcode_btn)
  Button btn_getCode;

  /**
   * Last parsed get-code response; its session id is passed with the reset request.
   */
  private GetCodeBean getCodeBean;//获取验证码

  /**
   * 60000 ms in 1000 ms steps: the button label counts down once a second for a minute, then
   * onFinish restores it.
   */
  private MyCountDownTimer timer = new MyCountDownTimer(60000, 1000);//倒计时

  @Override
  public void initView() {
    setTitle(true, "修改密码");
  }

  /**
   * 获取验证码
   */
  @OnClick(R.id.getcode_btn)
  public void onGetCode() {
    String mobileNO = editTextPhone.getText().toString();
    if (!Utils.isMobileNO(mobileNO) || TextUtils.isEmpty(mobileNO)) {
      LogUtil.tS(ForgetPasswordActivity.this, "请输入正确的号码");
      return;
    }
    // Disabled before the request so a second tap cannot send another code. Message 0 re-enables
    // it on failure, and the timer's onFinish re-enables it on success.
    btn_getCode.setClickable(false);
    getCodeNet(mobileNO);
  }

  /**
   * 修改密码
   */
  @OnClick(R.id.bt_doRegister)
  public void onForgetPsBtn() {
    rePassWordNet();
  }

  private void getCodeNet(String mobileNO) {
    Map<Object, Object> map = Utils.getMap();
    map.put("phoneNumber", mobileNO);
    map.put("sendCheckCode", "CHUANGLAN");
    OkHttpUtils.postResponse(NetUtil.URL_SEND_CHECK_CODE, map, new OkHttpUtils.MyResPonse() {
      @Override
      public void onResponse(Response response) throws IOException {
        try {
          String result = response.body().string();
          LogUtil.d("获取验证码：", result);
          getCodeBean = new Gson().fromJson(result, GetCodeBean.class);
          LogUtil.tS(ForgetPasswordActivity.this,getCodeBean.getMessage());
          // The code field is compared as the string "0". Anything else, including a missing code,
          // counts as failure and frees the button.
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
        LogUtil.tS(ForgetPasswordActivity.this, "网络错误!");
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

  private void rePassWordNet() {
    String phone = editTextPhone.getText().toString();
    String password = editTextPassword.getText().toString();
    String smsCode = editTextcode.getText().toString();
    if (TextUtils.isEmpty(phone)) {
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
    // Any parsed get-code response passes this check, including one whose code was not 0.
    if (getCodeBean == null) {
      LogUtil.tS(this, "请获取验证码");
      return;
    }
    Map<Object, Object> map = Utils.getMap();
    // The phone number is sent as the customer id, and the password is sent only as its MD5.getMD5
    // result.
    map.put("customerId", phone);
    map.put("password", MD5.getMD5(password));
    map.put("smsCode", smsCode);
    OkHttpUtils.postResponse(getCodeBean.getSessionid(), NetUtil.FORGETPASSWORD, map, new OkHttpUtils.MyResPonse() {
      @Override
      public void onResponse(Response response) throws IOException {
        try {
          String result = response.body().string();
          LogUtil.d("修改密码：", result);
          BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
          LogUtil.tS(ForgetPasswordActivity.this,baseBean.getMessage());
          // Here the code is read as a number. Only 0 closes the screen, and the server message is
          // shown either way.
          if (baseBean.getCode() == 0) {
            finish();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Request request, IOException e) {
        LogUtil.tS(ForgetPasswordActivity.this, "网络错误!");
      }
    });
  }

  @Override
  public int initLayout() {
    return R.layout.activity_forgetpassword;
  }

  public class MyCountDownTimer extends CountDownTimer {
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Remaining milliseconds are shown as whole seconds, e.g. 42500 / 1000 = 42.
      btn_getCode.setText(millisUntilFinished / 1000 + "s重发");
    }

    @Override
    public void onFinish() {
      btn_getCode.setClickable(true);
      btn_getCode.setText("获取验证码");
    }
  }
}
