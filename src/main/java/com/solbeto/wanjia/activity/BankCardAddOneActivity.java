/*
 * First step of adding a bank card. It collects a name and a card number, and when neither is
 * empty it passes them to BankCardAddTwoActivity as the extras "name" and "bankCardNo", which that
 * screen reads in initView.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.utils.LogUtil;

public class BankCardAddOneActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bankcardNo)
    EditText et_bankcardNo;

    @BindView(R.id.bt_next)
    Button bt_next;

    @Override
    public void initView() {
        setTitle(true, "添加银行卡");
    }

    @OnClick(R.id.bt_next)
    public void onNext() {
        String name = et_name.getText().toString();
        String bankCardNo = et_bankcardNo.getText().toString();
        // Only emptiness is checked, so text that is just spaces or a malformed card number goes
        // on to the next screen unchanged.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bankCardNo)) {
            LogUtil.tS(this, "请完成输入!");
            return;
        }
        Intent intent = new Intent(this, BankCardAddTwoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("bankCardNo", bankCardNo);
        startActivity(intent);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bankcard_addone;
    }
}
