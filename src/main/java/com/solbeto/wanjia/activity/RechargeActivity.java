/*
 * Lets the user pick a recharge amount and a payment route, checks the amount, and then pays in
 * one of two ways. For WeChat, it asks the server for a prepay order and hands a signed PayReq to
 * the WeChat SDK. For the other route, it opens HuanxunActivity with a payment URL. Preset buttons
 * and the text watcher shape what is in etRechargeNumber, and onViewClicked records the chosen
 * route in rechargeWay; on the confirm button it validates the amount and dispatches. The WeChat
 * path is asynchronous: rechargeByWeixin fills the order fields from the server reply, genPayReq
 * signs them, and msgApi.sendReq sends them, so msgApi must be created and registered in initView
 * before any confirm click.
 */
package com.solbeto.wanjia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.WeixinPayBean;
import com.solbeto.wanjia.utils.BigDecimalUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.MD5;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.T;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.et_recharge_number)
    EditText etRechargeNumber;
    @BindView(R.id.iv_recharge_weixin)
    ImageView ivRechargeWeixin;
    @BindView(R.id.iv_recharge_zhifubao)
    ImageView ivRechargeZhifubao;
    @BindView(R.id.iv_recharge_yinlian)
    ImageView ivRechargeYinlian;
    /**
     * Created and registered in initView, and used only by rechargeByWeixin to send the pay
     * request.
     */
    private IWXAPI msgApi;
    /**
     * A fresh request is built for each WeChat attempt and filled in inside the response callback.
     */
    private PayReq req;
    private String appId;
    private String nonceStr;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String sign;
    private String timeStamp;
    /**
     * Only rechargeByWeixin sets this, so it stays null until the first WeChat attempt, which is
     * why onPause checks it.
     */
    private ProgressDialog dialog;
    /**
     * Trimmed text of etRechargeNumber, read at confirm time and then parsed by both payment
     * paths.
     */
    private String rechargeMoney;
    /**
     * A value of 1 routes the confirm button to rechargeByWeixin and 3 routes it to
     * rechargeByHuanxun; it starts as 1, and the zhifubao option never changes it.
     */
    private int rechargeWay = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        setTitle(true, "充值");
        // Created before init and registered just after, so the API is ready before any click can
        // reach rechargeByWeixin.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        init();
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void init() {
        // Keeps the field to a whole number without a leading zero, which the Integer.parseInt
        // checks in onViewClicked rely on.
        etRechargeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // This holds whenever a dot is present, so the dot and everything after it are
                    // removed: typing "200.5" leaves "200" with the cursor at the end. Calling
                    // setText inside onTextChanged fires this watcher again on the new text.
                    if (s.length() - 1 - s.toString().indexOf(".") >= 0) {
                        etRechargeNumber.setText(s.toString()
                                .subSequence(0, s.toString().indexOf(".")));
                        etRechargeNumber.setSelection(s.toString().subSequence(0, s.toString().indexOf(".")).length());
                    }
                }
                // A lone dot becomes "0".
                if (s.toString().trim().substring(0).equals(".")) {
                    etRechargeNumber.setText("0");
                    etRechargeNumber.setSelection(1);
                }

                // A leading zero followed by anything but a dot is cut back to "0", so "05"
                // becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRechargeNumber.setText(s.subSequence(0, 1));
                        etRechargeNumber.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
     * Checks for the WeChat client and posts the user id and amount to the server. On a reply
     * whose code is "0", it copies the order fields into req, re-signs them and sends req through
     * msgApi.
     */
    private void rechargeByWeixin() {
        if (!isWeixinInstalled(this)) {
            T.showMessage(this, "请先安装微信客户端后充值", Toast.LENGTH_SHORT);
            return;
        }

        req = new PayReq();
        dialog = ProgressDialog.show(RechargeActivity.this, "提示", "正在获取支付订单");
        Map<Object, Object> map = Utils.getMap();
        map.put("userId", SPUtils.getStr(RechargeActivity.this, "customerId"));
        // rechargeMoney has already passed the integer checks in onViewClicked, so "600" is sent
        // as 600.0.
        map.put("tranAmt", Double.parseDouble(rechargeMoney));
        map.put("appType", "ANDROID");
        OkHttpUtils.postResponse(NetUtil.URL_WEIXIN_PAY, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                // Dismissed first, so the dialog closes whatever the reply contains.
                dialog.dismiss();
                try {
                    String result = response.body().string();
                    LogUtil.d("微信支付的接口数据", result);
                    WeixinPayBean weixinPayBean = new Gson().fromJson(result, WeixinPayBean.class);
                    LogUtil.tS(RechargeActivity.this, new Gson().fromJson(result, WeixinPayBean.class).getMessage());
                    // The code is compared as a string; any other value leaves only the server
                    // message passed to LogUtil.tS.
                    if ("0".equals(weixinPayBean.getCode())) {
                        sign = weixinPayBean.getSign();
                        appId = weixinPayBean.getAppId();
                        timeStamp = weixinPayBean.getTimeStamp();
                        packageValue = weixinPayBean.getPackageX();
                        partnerId = weixinPayBean.getPartnerId();
                        nonceStr = weixinPayBean.getNonceStr();
                        prepayId = weixinPayBean.getPrepayId();
                        req.sign = sign;
                        req.appId = appId;
                        req.timeStamp = timeStamp;
                        req.packageValue = packageValue;
                        req.partnerId = partnerId;
                        req.nonceStr = nonceStr;
                        req.prepayId = prepayId;
                        // Replaces the sign copied from the server with one computed locally over
                        // the same fields.
                        genPayReq();
                        //调用微信支付接口
                        boolean b = msgApi.sendReq(req);
                        LogUtil.tS(RechargeActivity.this, "充值结果：" + b);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.tS(RechargeActivity.this, "网络错误!");
                dialog.dismiss();
            }
        });
    }

    /**
     * 判断手机是否安装了微信
     *
     * @param context context
     * @return boolean
     */
    private boolean isWeixinInstalled(Context context) {
        // Scans every installed package for the WeChat client package name; a null list counts as
        // not installed.
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects the six order fields under their lower-case parameter names and stores the
     * resulting signature back into req.sign.
     */
    private void genPayReq() {
        // LinkedHashMap keeps insertion order, and the keys are inserted in ascending alphabetical
        // order, which is the order genAppSign joins them in.
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("appid", req.appId);
        linkedHashMap.put("noncestr", req.nonceStr);
        linkedHashMap.put("package", req.packageValue);
        linkedHashMap.put("partnerid", req.partnerId);
        linkedHashMap.put("prepayid", req.prepayId);
        linkedHashMap.put("timestamp", req.timeStamp);
        req.sign = genAppSign(linkedHashMap);
    }

    /**
     * 微信支付签名算法sign
     *
     * @param linkedHashMap map
     * @return String
     */
    private String genAppSign(LinkedHashMap<String, Object> linkedHashMap) {
        // Joins the entries as key=value pairs, each followed by "&", and appends the key
        // parameter last; it returns the upper-cased result of MD5.getMessageDigest over that
        // text. With two entries a=1 and b=2, the digested text would be "a=1&b=2&key=" followed
        // by the key.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : linkedHashMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WECHAT_API_KEY");

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).
                toUpperCase();
        return appSign;
    }

    @Override
    public void showToast(String msg) {
        LogUtil.tS(getApplicationContext(), msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dialog is null until the first WeChat attempt.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * One handler serves the four preset amounts, the three route options and the confirm button.
     */
    @OnClick({R.id.btn_recharge_200, R.id.btn_recharge_400, R.id.btn_recharge_600, R.id.btn_recharge_1000, R.id.lyrb_recharge_weixin, R.id.lyrb_recharge_zhifubao, R.id.lyrb_recharge_yinlian, R.id.btn_recharge_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge_200:
                etRechargeNumber.setText("200");
                etRechargeNumber.requestFocus(etRechargeNumber.length());
                break;
            case R.id.btn_recharge_400:
                etRechargeNumber.setText("400");
                etRechargeNumber.requestFocus(etRechargeNumber.length());
                break;
            case R.id.btn_recharge_600:
                etRechargeNumber.setText("600");
                etRechargeNumber.requestFocus(etRechargeNumber.length());
                break;
            case R.id.btn_recharge_1000:
                etRechargeNumber.setText("1000");
                etRechargeNumber.requestFocus(etRechargeNumber.length());
                break;
            case R.id.lyrb_recharge_weixin:
                // Selecting a route updates rechargeWay and swaps the three check images so only
                // the chosen one shows as selected.
                rechargeWay = 1;
                ivRechargeWeixin.setImageResource(R.mipmap.pictures_selected);
                ivRechargeZhifubao.setImageResource(R.mipmap.picture_unselected);
                ivRechargeYinlian.setImageResource(R.mipmap.picture_unselected);
                break;
            case R.id.lyrb_recharge_zhifubao:
                // This option only reports a message; rechargeWay and the images stay as they
                // were.
                LogUtil.tS(this, "支付宝暂未开通");
                break;
            case R.id.lyrb_recharge_yinlian:
                rechargeWay = 3;
                ivRechargeWeixin.setImageResource(R.mipmap.picture_unselected);
                ivRechargeZhifubao.setImageResource(R.mipmap.picture_unselected);
                ivRechargeYinlian.setImageResource(R.mipmap.pictures_selected);
                break;
            case R.id.btn_recharge_ok:
                //充值
                rechargeMoney = etRechargeNumber.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty, zero, below the stored
                // minCharge, then not a multiple of 200. With minCharge "200", "500" passes the
                // first three and fails the last, while "600" proceeds.
                if (TextUtils.isEmpty(rechargeMoney)) {
                    LogUtil.tS(this, "请输入金额");
                    return;
                }
                if (Integer.parseInt(rechargeMoney) == 0) {
                    LogUtil.tS(this, "输入金额必须大于0");
                    return;
                }
                String minCharge = SPUtils.getStr(this, "minCharge");
                if (BigDecimalUtils.comPare(rechargeMoney, minCharge) < 0) {
                    LogUtil.tS(this, "不能低于最低充值金额" + minCharge);
                    return;
                }
                if (Integer.parseInt(rechargeMoney) % 200 != 0) {
                    LogUtil.tS(this, "输入金额必须为200的整数倍");
                    return;
                }
                // Any rechargeWay other than 1 or 3 does nothing here.
                switch (rechargeWay) {
                    case 1:
                        //微信
                        rechargeByWeixin();
                        break;
                    case 3:
                        //寰迅
                        rechargeByHuanxun();
                        break;
                }
                break;
        }
    }

    /**
     * Builds a payment URL from the amount, the user id and an attach value of "100001:" followed
     * by the user id, and hands it to HuanxunActivity as the "url" extra. Because amount is a
     * double, "600" appears in the URL as Amount=600.0.
     */
    private void rechargeByHuanxun() {
        double amount = Double.parseDouble(rechargeMoney);
        String userId = SPUtils.getStr(this, "customerId");
        String attach = "100001" + ":" + userId;
        String url = "http://pay.example/payment/toPayment.html?Amount=" + amount
                + "&UserId=" + userId + "&Attach=" + attach
                + "&Merchanturl=http\\://merchant.example/zzpm/weixin/thirdPay_huanXunScanResult.do";
        Intent intent = new Intent(this, HuanxunActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
