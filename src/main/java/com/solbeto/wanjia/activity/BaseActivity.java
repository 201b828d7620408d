/*
 * Base for the app's screens. onCreate sets the status-bar colour and a portrait lock, loads a
 * shared frame layout with a title bar, inflates the subclass layout from initLayout into its
 * base_content container, binds views, then calls initView. Subclasses set their title with
 * setTitle and do main-thread work by sending a message code through mHandler and overriding
 * doOnMainThread. They handle the title bar's right-hand text or icon by overriding
 * onTitleRightClick. The class also offers a lazily created loading dialog and a toast helper.
 */
package com.solbeto.wanjia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.T;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    //    标题栏左边箭头
    @BindView(R.id.back)
    ImageView back;

    //   标题栏右边栏目点击-文字
    @BindView(R.id.tv_titleRight)
    TextView tv_titleRight;
    /**
     * 标题栏右边点击 图标
     */
    @BindView(R.id.iv_titleRight)
    ImageView iv_titleRight;

    /**
     * Tied to the title bar's back arrow, which every subclass gets from the shared frame layout.
     */
    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }


    /*----------------------页面对话框--------------------------*/
    private boolean isShowState = true;

    private Dialog loadingDialog; // 对话框
    private boolean isShowDialog = true;

    //    日志TAG，取当前类名
    protected final String TAG = this.getClass().getSimpleName();
    protected boolean isDestroyed = false;
    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            doOnMainThread(msg.what);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the guard. Older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //通知栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.bg_actionbar));
        }
        setContentView(R.layout.activity_baseactivity);
        // 只能是竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.base_content);
        // Anything the frame layout placed in base_content is removed, so only the subclass layout
        // remains there.
        linearLayout.removeAllViews();
        LayoutInflater.from(this).inflate(initLayout(), linearLayout, true);
        // Binding comes after both layouts are inflated, so title-bar fields and subclass fields
        // resolve in one pass. initView follows, so subclasses can use every bound field. Calling
        // setContentView again would replace this frame and its title bar.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 0 布局id
     */
    public abstract int initLayout();

    /**
     * 1 activity的初始化
     */
    public abstract void initView();

    /**
     * 2 设置标题
     *
     * @param show    是否显示标题栏
     * @param content 标题文字
     */
    public void setTitle(boolean show, String content) {
        // With show false the title bar stays as the layout defines it and content is ignored.
        if (show) {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.activity_title_text)).setText(content);
        }
    }

    /**
     * 设置是否显示状态
     *
     * @param showState
     */
    public void setState(boolean showState) {
        isShowState = showState;
    }

    /**
     * 设置 展示 等待的对话框
     */
    public void showLoading() {
        // Created on first use and then reused, so later calls only show the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(BaseActivity.this, "请稍后...");
        }
        // Any exception from show() is printed and swallowed, so the caller carries on.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏 对话框
     */
    public void dismissLoading() {
        // Calling this before showLoading has created the dialog does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**********************
     * 显示一个吐司
     */
    public void showToast(String showMsg) {
        T.showMessage(this, showMsg);
    }

    /**
     * 判断当前activity是否已销毁或正在finish
     *
     * @return
     */
    protected boolean isDestroy() {
        // Activity.isDestroyed() is available from API 17. Below that, the protected isDestroyed
        // field is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed() || isFinishing();
        } else {
            return isDestroyed || isFinishing();
        }
    }

    /**
     * 判断Handler 中事件的逻辑处理
     *
     * @param what
     */
    public void doOnMainThread(int what) {
    }

    /**
     * Both right-hand title-bar views lead to the same hook, which does nothing unless a subclass
     * overrides it, as BankCardListActivity does.
     */
    @OnClick({R.id.tv_titleRight, R.id.iv_titleRight})
    public void onClickRight() {
        onTitleRightClick();
    }

    /**
     * 标题栏右边点击事件处理
     */
    public void onTitleRightClick() {
    }
}
