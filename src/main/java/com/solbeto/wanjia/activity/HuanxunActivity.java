/*
 * Recharge screen holding one WebView that gets a title, JavaScript and the address passed in the
 * launching intent.
 */
package com.solbeto.wanjia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solbeto.wanjia.R;

/**
 * Web payment page: loads the "url" extra that RechargeActivity builds.
 */
public class HuanxunActivity extends BaseActivity {
    @BindView(R.id.wv)
    WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_huanxun;
    }

    @Override
    public void initView() {
        setTitle(true, "充值");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link clicks load inside this WebView rather than in an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
