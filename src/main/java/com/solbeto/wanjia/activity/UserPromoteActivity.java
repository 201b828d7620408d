/*
 * Posts a request to upgrade another user. The applicant field shows the stored customerId, the
 * radio group sets type, and the button sends the operator id, the MD5 of the stored password, the
 * target number from et_execution and type; a reply with code 0 closes the screen.
 */
package com.solbeto.wanjia.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

/**
 * Description:用户升级
 */

public class UserPromoteActivity extends BaseActivity {

    @BindView(R.id.et_applicant)
    EditText et_applicant;
    @BindView(R.id.et_execution)
    EditText et_execution;
    @BindView(R.id.rg_userPromote)
    RadioGroup rg_userPromote;

    /**
     * Upgrade type sent to the server: rb2 gives 1 and rb4 gives 2; it starts at 1, so with no
     * change it sends the same as rb2.
     */
    private int type = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_userpromote;
    }

    @Override
    public void initView() {
        setTitle(true, "用户升级");

        et_applicant.setText(SPUtils.getStr(this, "customerId"));

        rg_userPromote.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves type at its last value.
                switch (checkedId) {
                    case R.id.rb2:
                        type = 1;
                        break;
                    case R.id.rb4:
                        type = 2;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_promote)
    public void onBtnClick() {
        String execution = et_execution.getText().toString();
        // Only emptiness is checked; the target number is sent as typed.
        if (TextUtils.isEmpty(execution)) {
            LogUtil.tS(UserPromoteActivity.this, "请输入被升级人号码");
            return;
        }

        Map<Object, Object> params = Utils.getMap();
        params.put("operUserId", SPUtils.getStr(this, "customerId"));
        // The password comes from local storage and is hashed with MD5 here, not entered on this
        // screen.
        params.put("password", MD5.getMD5(SPUtils.getStr(this, "password")));
        params.put("customerId", execution);
        params.put("type", type);
        OkHttpUtils.postResponse(NetUtil.USER_PROMOTE, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("用户升级结果：", result);
                    BaseBean bean = new Gson().fromJson(result, BaseBean.class);

                    // The server message is shown for every parsed reply; only code 0 also
                    // finishes the activity.
                    LogUtil.tS(UserPromoteActivity.this, bean.getMessage());
                    if (bean.getCode() == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }
}
