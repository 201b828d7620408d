/*
 * Shows an about screen with the app's version name and four tappable rows. The rows open the
 * website, prefill the dialer, start a chooser of mail apps, or copy an account name to the
 * clipboard. The listeners are fields, built when the activity is constructed, so they already
 * exist when initView attaches them. The version comes from the package manager for this app's own
 * package; if that lookup fails, the text keeps its layout default.
 */
package com.solbeto.wanjia.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.utils.LogUtil;

public class SystemIntroductionActivity extends BaseActivity {


    @Override
    public int initLayout() {
        return R.layout.activity_system_introduction;
    }

    @Override
    public void initView() {
        setTitle(true, "系统介绍");
        // The listener fields are initialised at construction, before initView runs, so none is
        // null here.
        findViewById(R.id.system_introduction_activity_net_content).setOnClickListener(mNetOnClickListener);
        findViewById(R.id.system_introduction_activity_phone_content).setOnClickListener(mPhoneOnClickListener);
        findViewById(R.id.system_introduction_activity_bottom_up_content).setOnClickListener(meMailOnClickListener);
        findViewById(R.id.system_introduction_activity_weixin_content).setOnClickListener(mTextOnClickListener);

        TextView mVersionTextView = (TextView) findViewById(R.id.system_introduction_activity_version_content);

        Button update_newversion = (Button)findViewById(R.id.update_newversion);
        String packageName = this.getPackageName();

        try {
            // Flags 0 asks for the basic package info only; a lookup failure is printed and the
            // version text is left unchanged.
            mVersionTextView.setText(this.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    View.OnClickListener meMailOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // ACTION_SENDTO with a mailto URI matches only apps that handle mail, and the chooser
            // lets the user pick one each time.
            Uri uri = Uri.parse("mailto:support@mail.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
        }
    };

    View.OnClickListener mPhoneOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try
            {
                // ACTION_DIAL only fills in the number in the dialer and places no call, so no
                // call permission is needed; any launch error is swallowed.
                Intent intent= new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + "13000000000"));
                // Starts the dialer in its own task rather than stacked on this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            catch(Exception e)
            {
            }
        }
    };

    /**
     * Trims the text before putting it on the clipboard, then confirms with a toast.
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content.trim());
        LogUtil.tS(context, "复制成功");
    }

    private void startJSONActivity(String userid) {
    }
    View.OnClickListener mNetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The browser lookup and launch run on a new thread rather than inside the click
            // callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shop.example"));
                    // Pins the stock browser by class name; where it is not installed any browser
                    // opens the site, and only with none is the exception caught and nothing opens.
                    intent.setClassName("com.android.browser",
                            "com.android.browser.BrowserActivity");
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent.setComponent(null);
                    }
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }).start();
        }
    };


    View.OnClickListener mTextOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Copies a fixed account name; the toast in copy confirms it to the user.
            copy("Example-Account", SystemIntroductionActivity.this);
        }
    };

}
