/*
 * Second step of adding a bank card and requesting a withdrawal. It takes the name and card number
 * from the first step, lets the user pick a bank from a spinner that copies the choice into
 * et_bankName, and limits the amount field to whole numbers. onCommit checks the agreement box,
 * the empty fields and the amount rule, then shows a confirmation dialog. Its okClickLinster looks
 * up the bank code, posts all the values to NetUtil.TIXIAN and closes the screen on success. The
 * String fields are filled in onCommit and read by the dialog callback, so the calls must come in
 * the order initView, onCommit, then the dialog.
 */
package com.solbeto.wanjia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.T;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Map;

public class BankCardAddTwoActivity extends BaseActivity {
    @BindView(R.id.spinner_addGoods)
    Spinner spinner_addGoods;

    @BindView(R.id.et_zhihang)
    EditText et_zhihang;
    @BindView(R.id.et_cashMoney)
    EditText et_cashMoney;
    @BindView(R.id.et_bankName)
    EditText et_bankName;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.bt_commit)
    Button bt_commit;

    /**
     * name and bankCardNo come from the intent. The other three are snapshots taken in onCommit,
     * so the request sends what was on screen when the button was pressed, not what is there when
     * the dialog is confirmed.
     */
    private String name;
    private String bankCardNo;
    private String cashMoney;
    private String zhihang;
    private String bankName;

    private ArrayAdapter<String> adapter;


    @Override
    public void initView() {
        setTitle(true, "填写行卡及身份信息");
        name = getIntent().getStringExtra("name");
        bankCardNo = getIntent().getStringExtra("bankCardNo");
        spinner_addGoods.setOnItemSelectedListener(mOnItemSelectedListener);
        //1、使用ArrayAdapter作为spinner的数据源适配器
        adapter = new ArrayAdapter<String>(this, R.layout.myspinner_style_layout, Utils.getBankNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //2、将数据源适配器赋值给spinner
        spinner_addGoods.setAdapter(adapter);
        /**
         * 对金额输入的限制：禁止输入小数，禁止以0开头
         */
        et_cashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each setText below fires this watcher again with the new text, which then passes
            // every check, so the recursion stops after one extra call. Example: typing "12."
            // leaves "12" with the cursor at 2, and typing "05" leaves "0".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
//              字符串包含"."   禁止输入小数
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") >= 0) {
                        // Everything from the first dot on is cut, so a decimal part and anything
                        // after it are dropped. For example, pasting "12.5" leaves "12".
                        et_cashMoney.setText(s.toString().subSequence(0, s.toString().indexOf(".")));
                        et_cashMoney.setSelection(s.toString().subSequence(0, s.toString().indexOf(".")).length());
                    }
                }
//                禁止EditText第一个字符输入  "."
                if (s.toString().trim().substring(0).equals(".")) {
                    et_cashMoney.setText("0");
                    et_cashMoney.setSelection(1);
                }
//                以0开头且第二个字符不是小数点时，只保留0
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_cashMoney.setText(s.subSequence(0, 1));
                        et_cashMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
            }
        });
    }

    /**
     * Selecting a spinner entry writes its text into et_bankName. onCommit reads that text, and
     * okClickLinster uses it as the key into Utils.getBankCodes(), so text that is not a key in
     * that map gives a null code.
     */
    AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String data = adapter.getItem(position);
            et_bankName.setText(data);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @OnClick(R.id.bt_commit)
    public void onCommit() {
        // The checks run in order: agreement box, empty fields, then amount. The first one that
        // fails shows a message and stops.
        if(!checkBox.isChecked()){
            LogUtil.tS(this, "请同意用户协议");
            return;
        }
        cashMoney = et_cashMoney.getText().toString();
        zhihang = et_zhihang.getText().toString();
        bankName = et_bankName.getText().toString();
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(cashMoney) || TextUtils.isEmpty(zhihang)) {
            Toast.makeText(BankCardAddTwoActivity.this, "请完成所有输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // parseInt throws NumberFormatException for text beyond the int range, such as an
        // eleven-digit amount, and nothing in this method catches it.
        if(Integer.parseInt(cashMoney) < 0.01){
            Toast.makeText(BankCardAddTwoActivity.this, "提现金额不能低于200元！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: 400 passes, while 450 fails because 450 % 200 = 50.
        if(Integer.parseInt(cashMoney)%200 !=0 ){
            LogUtil.tS(this, "输入金额必须为200的整数倍");
            return;
        }
        // Nothing is sent here. The request is built only when the dialog reports its choice to
        // okClickLinster.
        DialogUtils.sureCancleDialog("提现将扣除4%的服务费，银行卡号、真实姓名、开户行，提交成功后不可更改！" +
                "请仔细核对！如需更改，联系客服办理相关手续！", this, okClickLinster);
    }



    DialogUtils.OnOkClickLinster okClickLinster =new DialogUtils.OnOkClickLinster() {
        @Override
        public void onClickOk(int which) {
            // A which of 1 ends the flow without a request. Any other value goes on to build and
            // send it.
            if (which == 1) {
                return;
            }
            Map<Object, Object> map = Utils.getMap();
            map.put("customerId", SPUtils.getStr(BankCardAddTwoActivity.this, "customerId"));
            map.put("bankCardno", bankCardNo);
            map.put("bankName", bankName);
            // The code is looked up by the bank name text. A missing entry stops the flow before
            // anything is posted, leaving the partly filled map unused.
            Integer bank_code =Utils.getBankCodes().get(bankName);
            if(bank_code == null ){
                LogUtil.tS(BankCardAddTwoActivity.this,"请重新选择开户行");
                return;
            }
            map.put("bank_code",bank_code);
            map.put("cardOwnerName", name);
            map.put("tranAmt", cashMoney);
            // flowNum is the current epoch time in milliseconds, sent as a number.
            map.put("flowNum", System.currentTimeMillis());
            OkHttpUtils.postResponse(NetUtil.TIXIAN, map, new OkHttpUtils.MyResPonse() {
                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        String result = response.body().string();
                        LogUtil.d("提现结果：", result);
                        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                        T.showMessageMiddle(BankCardAddTwoActivity.this, baseBean.getMessage());
                        // The screen closes when the code is 0 or the message equals "支付成功". Any
                        // other reply only shows its message, and a parse failure is printed
                        // without telling the user.
                        if (baseBean.getCode() == 0||"支付成功".equals(baseBean.getMessage())) {
                            //提交成功，退出当前界面
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {

                }
            });
        }
    };


    @Override
    public int initLayout() {
        return R.layout.activity_bankcard_addtwo;
    }
}
