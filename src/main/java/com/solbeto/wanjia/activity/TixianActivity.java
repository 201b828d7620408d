/*
 * Lets the user withdraw account balance to a bank card. On each resume it posts for the account
 * balance, shows it, then posts for the saved cards and fills the card, name and bank fields from
 * the first one. Each network reply is parsed in its callback and handed on as mHandler message 0,
 * 1 or 2, which doOnMainThread turns into view updates. Pressing sure checks the inputs and opens
 * a confirmation dialog, and only the dialog's OK path sends the withdrawal, with sure disabled
 * until a reply or failure comes back.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.AccountsBean;
import com.solbeto.wanjia.bean.BankCardBean;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.T;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class TixianActivity extends BaseActivity implements View.OnClickListener {

    private EditText mycash;
    private EditText cardNo;
    private EditText relName;
    private EditText bankName;
    Spinner spinner_addGoods;
    /**
     * Snapshot of the four inputs, taken in onClick before the id check; the dialog callback reads
     * these, so it sends the values as they were when sure was pressed.
     */
    private String mycashString;
    private String mycardString;
    private String relnameString;
    private String bankNameString;

    private ArrayAdapter<String> adapter;
    @BindView(R.id.et_myMoney)
    EditText et_myMoney;

    private BankCardBean bankCardBean;

    /**
     * Last parsed balance reply; null until the first reply arrives, so the amount watcher skips
     * its balance check before then.
     */
    private AccountsBean accountsBean;


    private double remainder = 0.00;//账户余额
    @BindView(R.id.sure)
    Button sure;

    @Override
    public int initLayout() {
        return R.layout.activity_tixian;
    }

    @Override
    public void initView() {
        setTitle(true, "提现");
        // Shows the title-bar right icon, whose click opens the card list through
        // onTitleRightClick.
        this.iv_titleRight.setVisibility(View.VISIBLE);
        mycash = (EditText) findViewById(R.id.mycash);
        cardNo = (EditText) findViewById(R.id.mycard);
        relName = (EditText) findViewById(R.id.relname);
        bankName = (EditText) findViewById(R.id.bankName);
        findViewById(R.id.sure).setOnClickListener(this);
        spinner_addGoods = (Spinner) findViewById(R.id.spinner_addGoods);
        spinner_addGoods.setOnItemSelectedListener(mOnItemSelectedListener);
        // Spinner items come from Utils.getBankNames(); a chosen item is copied into bankName,
        // which is later looked up in Utils.getBankCodes().
        adapter = new ArrayAdapter<String>(this, R.layout.myspinner_style_layout, Utils.getBankNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        spinner_addGoods.setAdapter(adapter);


        // Normalises the amount as typed; each setText here re-enters this watcher with the new
        // text, so the rules below run again on their own output.
        mycash.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) return;

                //如果包含 . 则去掉小数点及其后面的部分
                if (s.toString().contains(".")) {
                    // Text with a dot is cut back to its integer part with the cursor at the end,
                    // e.g. "12.5" becomes "12", so onClick gets whole numbers to parse.
                    int num = s.length() - 1 - s.toString().indexOf(".");
                    if (num >= 0) {
                        mycash.setText(s.toString().subSequence(0, s.toString().indexOf(".")));
                        mycash.setSelection(s.toString().subSequence(0, s.toString().indexOf(".")).length());

                    }
                }
                //只输入了 . 自动变成0
                if (s.toString().trim().substring(0).equals(".")) {
                    mycash.setText("0");
                    mycash.setSelection(1);
                }
                //第一个为0 必须也跟着 .
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mycash.setText(s.subSequence(0, 1));
                        mycash.setSelection(1);
                        return;
                    }
                }

                //输入的不能大于账户余额
                if(accountsBean != null && new BigDecimal(s.toString()).compareTo(new BigDecimal(accountsBean.getAcctAmt()))>0){
                    LogUtil.tS(TixianActivity.this,"不能大于当前余额");
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    return;

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads balance and cards on every resume, so coming back from the card list refreshes
        // the prefilled fields and overwrites edits to them when a card exists.
        initMoneyData();
    }

    //初始化金额
    public void initMoneyData() {
        // The loading indicator is dismissed in both callbacks; if the reply can't be parsed, no
        // message 0 is sent and the card request never starts.
        showLoading();
        Map<Object, Object> map = Utils.getMap();
        map.put("relateAccount", SPUtils.getStr(this, "customerId"));
        map.put("accountType", "USER");
        OkHttpUtils.postResponse(NetUtil.GETACCOUNTS, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                dismissLoading();
                try {
                    String result = response.body().string();
                    LogUtil.d("查询余额", result);
                    accountsBean = new Gson().fromJson(result, AccountsBean.class);
                    // Message 0 shows the balance and only then calls getCardData, so the two
                    // requests run one after the other.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissLoading();
            }
        });
    }

    private void getCardData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.QRY_BANKCARD, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("银行卡列表：", result);
                    bankCardBean = new Gson().fromJson(result, BankCardBean.class);
                    mHandler.sendEmptyMessage(1);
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

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        startActivity(new Intent(TixianActivity.this, BankCardListActivity.class));
    }

    @Override
    public void onClick(View v) {
        mycashString = mycash.getText().toString();
        mycardString = cardNo.getText().toString();
        relnameString = relName.getText().toString();
        bankNameString = bankName.getText().toString();

        switch (v.getId()) {
            case R.id.sure:
                // Card number, name and bank are checked before the amount, so with several blanks
                // this toast comes first.
                if (TextUtils.isEmpty(mycardString) || TextUtils.isEmpty(relnameString) || TextUtils.isEmpty(bankNameString)) {
                    Toast.makeText(this, "请完成所有输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mycashString)) {
                    Toast.makeText(this, "提现金额不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Integer.parseInt takes whole numbers, so this returns silently for 0 or a
                // negative amount; text that is not a plain integer makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(mycashString) < 0.01) return;
                // Only multiples of 500 pass, e.g. 1500 goes on and 1200 is stopped with a toast.
                if (Integer.parseInt(mycashString) % 500 != 0) {
                    LogUtil.tS(TixianActivity.this, "输入金额必须为500的整数倍");
                    return;
                }
                // The dialog warns of a 4% service fee and that card details can't be changed
                // afterwards; the request itself is sent only from okClickLinster.
                DialogUtils.twoButtonDialogForDeleteTable("提现将扣除4%的服务费，银行卡号、真实姓名、开户行，提交成功后不可更改！请仔细核对！如需更改，联系客服办理相关手续！", this, okClickLinster);

                break;
        }

    }


    DialogUtils.OnOkClickLinster okClickLinster = new DialogUtils.OnOkClickLinster() {
        @Override
        public void onClickOk(int which) {
            // A which of 1 returns without sending; any other value goes on to submit.
            if (which == 1) return;
            // Disabled to block a second submit; each path below turns it back on, directly or
            // through message 2.
            sure.setEnabled(false);
            final Map<Object, Object> map = Utils.getMap();
            map.put("customerId", SPUtils.getStr(TixianActivity.this, "customerId"));
            map.put("bankCardno", mycardString);
            map.put("bankName", bankNameString);
            // The bank name must be a key of Utils.getBankCodes(); a typed or server-filled name
            // missing from that map stops here and re-enables sure.
            Integer bankCode = Utils.getBankCodes().get(bankNameString);
            if (bankCode == null) {
                sure.setEnabled(true);
                LogUtil.tS(TixianActivity.this, "请重新选择开户行");
                return;
            }
            map.put("bank_code", bankCode);
            map.put("cardOwnerName", relnameString);
            map.put("tranAmt", mycashString);
            map.put("flowNum", System.currentTimeMillis());
            OkHttpUtils.postResponse(NetUtil.TIXIAN, map, new OkHttpUtils.MyResPonse() {
                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        // Message 2 is sent before parsing, so sure comes back even when the reply
                        // can't be read.
                        mHandler.sendEmptyMessage(2);
                        String result = response.body().string();
                        LogUtil.d("提现结果：", result);
                        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                        T.showMessageMiddle(TixianActivity.this, bean.getMessage());
                        // The screen closes when the code is 0 or the message equals this success
                        // text; otherwise the form stays open for another try.
                        if (bean.getCode() == 0 || "支付成功".equals(bean.getMessage())) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    LogUtil.tS(TixianActivity.this, "网络错误!");
                    mHandler.sendEmptyMessage(2);
                }
            });

        }
    };

    /**
     * 为下拉列表定义一个选择监听器，当用户选择某个列表项后触发这个事件
     */
    AdapterView.OnItemSelectedListener mOnItemSelectedListener
            = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Copies the chosen bank into the editable bankName field, which onClick and the bank
            // code lookup read.
            String selectedBank = adapter.getItem(position);//获取被Spinner选到的值
            bankName.setText(selectedBank);


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                // Shows the balance with a yen sign, then starts the card request; this case
                // relies on accountsBean having just been set by initMoneyData.
                et_myMoney.setText("¥"+accountsBean.getAcctAmt());
                getCardData();
                break;
            case 1:
                try {
                    // Only the first card of a non-empty list is used; an empty or missing list
                    // leaves the fields untouched.
                    if (bankCardBean != null && bankCardBean.getBankCardList() != null && bankCardBean.getBankCardList().size() > 0) {
                        cardNo.setText(bankCardBean.getBankCardList().get(0).getBankCardno());
                        relName.setText(bankCardBean.getBankCardList().get(0).getOwerName());
                        bankName.setText(bankCardBean.getBankCardList().get(0).getBankName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                sure.setEnabled(true);
                break;
        }
    }
}
