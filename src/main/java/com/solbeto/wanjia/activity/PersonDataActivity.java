/*
 * Shows and edits the signed-in user's profile. initView puts the stored customerId in the phone
 * field and calls getData. The reply to getData is parsed in the network callback and passed to
 * doOnMainThread through message 0, which fills the form and checks a gender button. The radio
 * listener keeps gender in step with the button the user checks. The modify button validates the
 * fields and posts them with the customerId, the MD5 of the stored password and gender, then
 * closes the screen when the server answers with code 0.
 */
package com.solbeto.wanjia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.bean.PersonDataBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

/**
 * 用户信息
 */
public class PersonDataActivity extends BaseActivity {

    @BindView(R.id.tv_person_data_phone)
    EditText tvPersonDataPhone;
    @BindView(R.id.tv_person_data_qq)
    EditText tvPersonDataQq;
    @BindView(R.id.tv_person_data_weixin)
    EditText tvPersonDataWeixin;
    @BindView(R.id.tv_person_data_name)
    EditText tvPersonDataName;
    @BindView(R.id.tv_person_data_license_id)
    EditText tvPersonDataLicenseId;
    @BindView(R.id.rg_person_data)
    RadioGroup rg_person_data;
    /**
     * Gender code sent on save: "0" for the female button and "1" for male; it starts at "1" and
     * changes only through the radio listener.
     */
    private String gender="1";
    /**
     * Written in the network callback and read in doOnMainThread; message 0 is sent only after it
     * has been set from a reply with code 0.
     */
    private PersonDataBean personDataBean;

    @Override
    public int initLayout() {
        return R.layout.activity_person_data;
    }

    @Override
    public void initView() {
        setTitle(true, "个人信息");
        tvPersonDataPhone.setText(SPUtils.getStr(this,"customerId"));
        rg_person_data.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_person_data_female:
                        gender="0";
                        break;
                    case R.id.rb_person_data_male:
                        gender="1";
                        break;
                    default:
                        break;
                }
            }
        });
        showLoading();
        getData();
    }

    private void getData() {
        Map<Object, Object> map = Utils.getMap();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.USER_FIND_BY_USER_ID, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onFailure(Request request, IOException e) {
                dismissLoading();
            }
            @Override
            public void onResponse(Response response) throws IOException {
                dismissLoading();
                try {
                    String json = response.body().string();
                    LogUtil.d("查询个人信息：", json);
                    personDataBean = new Gson().fromJson(json, PersonDataBean.class);
                    // The server's message is shown for every parsed reply, whether it succeeded
                    // or not.
                    LogUtil.tS(PersonDataActivity.this,personDataBean.getMessage());
                    if (personDataBean.getCode() == 0) {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doOnMainThread(int msg) {
        super.doOnMainThread(msg);
        switch (msg){
            case 0:
                if (personDataBean!=null){
                    PersonDataBean.UserBean  user=personDataBean.getUser();
                    tvPersonDataQq.setText(user.getQq());
                    tvPersonDataWeixin.setText(user.getWeiXinNo());
                    tvPersonDataName.setText(user.getName());
                    tvPersonDataLicenseId.setText(user.getLicenseId());
                    // Any gender other than "0", null included, is shown as male.
                    if ("0".equals(user.getGender())){
                        rg_person_data.check(R.id.rb_person_data_female);
                    }else {
                        rg_person_data.check(R.id.rb_person_data_male);
                    }
                }

                break;
        }

    }

    @OnClick(R.id.btn_person_data_modify)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_person_data_modify://修改个人信息
                String qq = tvPersonDataQq.getText().toString();
                String weixin = tvPersonDataWeixin.getText().toString();
                String name = tvPersonDataName.getText().toString();
                String licenseId = tvPersonDataLicenseId.getText().toString();
                // Checks run in order and stop at the first failure with a toast: all four fields
                // must be non-empty, the name must pass Utils.isHanzi or Utils.isLetter, and the
                // ID number must pass Utils.isIdCard.
                if (TextUtils.isEmpty(qq) || TextUtils.isEmpty(weixin) || TextUtils.isEmpty(name) || TextUtils.isEmpty(licenseId)) {
                    LogUtil.tS(this, "请完善信息");
                    return;
                }

                if (!(Utils.isHanzi(name) || Utils.isLetter(name))) {
                    LogUtil.tS(this, "姓名输入有误");
                    return;
                }
                if (!Utils.isIdCard(licenseId)) {
                    LogUtil.tS(this, "身份证输入有误");
                    return;
                }
                // The phone field is not sent; the account is named by the stored customerId,
                // alongside the MD5 of the stored password.
                Map<Object, Object> map = Utils.getMap();
                map.put("customerId", SPUtils.getStr(this, "customerId"));
                map.put("weiXinNo", weixin);
                map.put("name", name);
                map.put("qq", qq);
                map.put("password", MD5.getMD5(SPUtils.getStr(this, "password")));
                map.put("gender", gender);
                map.put("licenseId", licenseId);

                OkHttpUtils.postResponse(NetUtil.URL_USER_EDIT, map, new OkHttpUtils.MyResPonse() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        LogUtil.tS(PersonDataActivity.this, "网络错误!");
                    }
                    @Override
                    public void onResponse(Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            LogUtil.d("修改个人信息：", json);
                            BaseBean baseResult = new Gson().fromJson(json, BaseBean.class);
                            LogUtil.tS(PersonDataActivity.this,baseResult.getMessage());
                            // The screen closes only on code 0; any other code leaves the form
                            // open with the server's message shown.
                            if (baseResult.getCode() == 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }
}
