/*
 * Signs a user in with a mobile number and password. onClick checks the input, posts it to the
 * login endpoint, disables the button, and then loginCallback reads the reply. A code-0 reply
 * saves the customer fields through SPUtils and opens MainActivity. A code-3 reply saves the typed
 * account and password and opens CodeActivity with them. Any other code only re-enables the
 * button. Both callback paths post message 1 on mHandler, the value doOnMainThread answers by
 * re-enabling the login button, so a second tap is blocked until the request ends.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.LoginBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.landing_bgImg1)
    ImageView landing_bgImg1;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.forgetPwdTxt)
    TextView forgetPwdTxt;
    @BindView(R.id.editext_account)
    EditText editext_account;
    @BindView(R.id.editext_password)
    EditText editext_password;

    /**
     * Message 1 is posted before the body is read or parsed, so it is sent even when parsing
     * throws. A body that is not valid JSON, or a code-0 reply without a customer object, ends in
     * the catch block with only a stack trace.
     */
    OkHttpUtils.MyResPonse loginCallback = new OkHttpUtils.MyResPonse(){
        @Override
        public void onResponse(Response response) throws IOException {
            mHandler.sendEmptyMessage(1);
            try {
                String result = response.body().string();
                LogUtil.d("登录返回",result);
                LoginBean loginBean = new Gson().fromJson(result,LoginBean.class);
                if(loginBean.getCode() == 0){
                    //登录成功
                    LogUtil.tS(LoginActivity.this,loginBean.getMessage());
                    SPUtils.setStr(LoginActivity.this,"inviteCode",loginBean.getCustomer().getInviteCode());//邀请码
                    // The server's customerId is stored as text, and on the next start initView
                    // puts this value, not the typed phone number, into the account box.
                    SPUtils.setStr(LoginActivity.this,"customerId",loginBean.getCustomer().getCustomerId()+"");//用户ID
                    SPUtils.setStr(LoginActivity.this,"password",editext_password.getText().toString());//密码
                    SPUtils.putInt(LoginActivity.this,"clientType",loginBean.getCustomer().getClientType());//用户类型
                    SPUtils.setStr(LoginActivity.this,"agentRelationNo",loginBean.getCustomer().getAgentRelationNo());
                    SPUtils.setStr(LoginActivity.this,"minCharge",loginBean.getMinCharge()+"");
                    startActivity(new Intent(LoginActivity.this , MainActivity.class));
                    finish();
                }else if(loginBean.getCode() == 3){
                    // Code 3 stores the typed phone number as customerId, so initView refills it
                    // later, and hands both phone and password on to CodeActivity.
                    SPUtils.setStr(LoginActivity.this,"customerId",editext_account.getText().toString());//用户ID
                    SPUtils.setStr(LoginActivity.this,"password",editext_password.getText().toString());//密码
                    startActivity(new Intent(LoginActivity.this , CodeActivity.class)
                            .putExtra("phone", editext_account.getText().toString())
                            .putExtra("password", editext_password.getText().toString()));
                    finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {
            mHandler.sendEmptyMessage(1);
        }
    };
    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        initBugly(getPackageName());
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        forgetPwdTxt.setOnClickListener(this);

        // Prefills the account field with the last saved customerId, and the selection call then
        // puts the cursor after its last character.
        editext_account.setText(SPUtils.getStr(this,"customerId"));
        if(editext_account.getText()!=null){
            Selection.setSelection(editext_account.getText(),editext_account.getText().length());
        }

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = editext_account.getText().toString();
                String password = editext_password.getText().toString();
                // The checks run in order and each one stops at its first failure with a toast:
                // empty fields first, then a number shorter than 11 characters or rejected by
                // Utils.isMobileNO, then a password over 16 characters (16 passes, 17 is refused).
                if(TextUtils.isEmpty(account) || TextUtils.isEmpty(password)){
                    LogUtil.tS(LoginActivity.this,"账号或密码不能为空！");
                    return;
                }
                if(account.length()<11 || !Utils.isMobileNO(account)){
                    LogUtil.tS(LoginActivity.this, "手机号码输入有误");
                    return;
                }
                if(password.length() > 16){
                    LogUtil.tS(LoginActivity.this , "密码格式不正确,请输入低于16位的密码");
                    return;
                }
                Map<Object , Object> params = new HashMap<>();
                params.put("customerId", account);
                // Only the MD5.getMD5 result of the password goes into the request, and smsCode is
                // sent empty on this path.
                params.put("password", MD5.getMD5(password));
                params.put("deviceId", "deviceId");
                params.put("smsCode", "");
                // Disabled here and enabled again only through message 1, which both onResponse
                // and onFailure of loginCallback send.
                btn_login.setEnabled(false);
                OkHttpUtils.postResponse(NetUtil.LOGIN , params , loginCallback);
                break;

            case R.id.btn_register:
                startActivity(new Intent(this , RegisterActivity.class));
                break;
            case R.id.forgetPwdTxt:
                startActivity(new Intent(this , ForgetPasswordActivity.class));
                break;
        }
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        // Only what == 1 is handled here, and other values get only the base class call above.
        switch (what){
            case 1:
                btn_login.setEnabled(true);
                break;
        }
    }

    private void initBugly(String packageName) {
    }

}
