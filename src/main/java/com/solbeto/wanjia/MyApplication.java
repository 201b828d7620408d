/*
 * Sets up process-wide services when the app starts: the MobSDK, then a FileDownloader that saves
 * into the historical-version APK directory, and the CatchErrorHandler, but only when
 * NetUtil.ISError is set. It also holds two static collections that every screen in the process
 * shares.
 */
package com.solbeto.wanjia;

import android.app.Application;

import com.mob.MobSDK;
import com.solbeto.wanjia.activity.HistoricalVersionActivity;
import com.solbeto.wanjia.bean.GoodsBean;
import com.solbeto.wanjia.utils.CatchErrorHandler;
import com.solbeto.wanjia.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

public class MyApplication extends Application {
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    public static final String BUGLY_APPID_TEST = "YOUR_BUGLY_APPID_TEST";
    public static final String WX_APPID = "YOUR_WX_APPID";
    /**
     * Process-wide mutable state; ArrayList and HashMap are unsynchronized, so writers on more
     * than one thread need outside locking.
     */
    public static final List<String> foodClasses = new ArrayList();
    public static final Map<String, List<GoodsBean.ProductListBean>> productMap = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        initDownload();
        if (NetUtil.ISError) {
            CatchErrorHandler.getInstance(this);
        }
    }

    private void initDownload() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);
        builder.configFileDownloadDir(HistoricalVersionActivity.S_APK_PATH);
        // A failed download is retried up to five times.
        builder.configRetryDownloadTimes(5);
        builder.configDebugMode(true);
        FileDownloader.init(builder.build());
    }
}
