/*
 * Shows the installed version and the update notes from a JSON string passed in by start,
 * downloads the update APK with FileDownloader and opens the package installer. initView reads the
 * views, parses the JSON and registers mOnFileDownloadStatusListener, which onDestroy unregisters.
 * refreshView, run from onResume, picks the button label and progress from the files that exist
 * under S_APK_PATH. A click installs an APK that has already finished downloading, or else starts
 * downloading versionURL. The listener callbacks update the progress bar and save progress and
 * state through SPUtils, so a later visit can restore them.
 */
package com.solbeto.wanjia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;

import java.io.File;

import org.json.JSONObject;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class HistoricalVersionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * State codes saved under the download_state key; the callbacks write them and initData reads
     * them back.
     */
    public static final int STATE_COMPLETE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    /**
     * Computed once when the class loads. A finished download is expected here as
     * zzpm_<versionNumber>.apk, and a .apk.temp file marks a partial one.
     */
    public static final String S_APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zzpm";
    private TextView mVersionNumberView;
    private TextView mVersionInstructionsView;
    private TextView mVersionUpdateView;

    private int download_state;
    private int download_progress;

    private FrameLayout mButton;
    private ProgressBar mProgressBar;
    private String mJsonData;

    private int version;
    private String versionNumber;
    private String description;
    private String versionURL;
    private int curVersion;

    /**
     * The JSON must contain appVersionData.appVersions with version, versionNumber, description
     * and versionURL; otherwise initData finishes the activity.
     */
    public static void start(Context context, String jsonData) {
        Intent intent = new Intent(context, HistoricalVersionActivity.class);
        intent.putExtra("jsonData", jsonData);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(true, "版本更新");
        // findViews must run before initData, which writes into those views and enables or
        // disables mButton.
        findViews();
        initData();
        initDownloader();
        back.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops download callbacks from touching this
        // activity's views after it is gone.
        unInitDownloader();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the installer or from the background checks
        // the files on disk again.
        refreshView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.version_update) {
            // A complete APK from an earlier download is installed directly instead of being
            // fetched again.
            if (isFile("zzpm_" + versionNumber + ".apk")) {
                install(S_APK_PATH + File.separator + "zzpm_" + versionNumber + ".apk");
            } else {
                FileDownloader.start(versionURL);
            }
        }
    }

    private void findViews() {
        mVersionNumberView = (TextView) findViewById(R.id.version_number);
        mVersionInstructionsView = (TextView) findViewById(R.id.version_instructions);
        mVersionUpdateView = (TextView) findViewById(R.id.version_update_text);
        mButton = (FrameLayout) findViewById(R.id.version_update);
        mButton.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.version_progress);

    }

    private void initData() {
        mJsonData = getIntent().getExtras().getString("jsonData");

        // Restores the last saved percentage, for example 42 shows as "42%", until refreshView or
        // a callback replaces it.
        download_progress = SPUtils.getInt(this, "download_progress");
        mVersionUpdateView.setText(download_progress + "%");

        download_state = SPUtils.getInt(this, "download_state");
            /* 读取版本更新json数据 */
        try {
            JSONObject jsonObject = new JSONObject(mJsonData);
            JSONObject appVersionData = jsonObject.getJSONObject("appVersionData");
            JSONObject appVersions = appVersionData.getJSONObject("appVersions");
            version = appVersions.getInt("version");
            versionNumber = appVersions.getString("versionNumber");
            // curVersion is this install's version code, compared below with the server's version.
            curVersion = Utils.getVersionCode(this);
            mVersionNumberView.setText("当前版本：v" + Utils.getVersion(this));
            description = appVersions.getString("description");
            // Each full-width comma in the description starts a new indented line, so "A，B" shows
            // A and B on separate lines.
            mVersionInstructionsView.setText("更新摘要：\n\t\t" + description.replace("，", "\n\t\t"));
            versionURL = appVersions.getString("versionURL");
            LogUtil.e(curVersion + "当前======最新" + version);
            // Any difference enables the button, not only a newer server version: current 5 with
            // server 6 enables it, 6 with 6 disables it, and 7 with 6 enables it.
            if (curVersion != version) {
                mButton.setEnabled(true);
            } else {
                mButton.setEnabled(false);
            }
        } catch (Exception e) {
            // A missing key or malformed JSON closes the screen; fields parsed before the error
            // keep their values.
            finish();
        }
    }

    /**
     * 刷新View
     */
    private void refreshView() {
        // There are three cases. A finished APK shows 100% with the install label. A .temp file
        // means a partial download, so the restored progress and label stay. With neither file,
        // any stale downloader entry for versionURL is cleared with errors ignored, and progress
        // resets to 0.
        if (isFile("zzpm_" + versionNumber + ".apk")) {
            download_progress = 100;
            mVersionUpdateView.setText("立即更新");
        } else if (isFile("zzpm_" + versionNumber + ".apk.temp")) {
        } else {
            try {
                FileDownloader.delete(versionURL, false, null);
            } catch (Exception e) {
            }
            download_progress = 0;
            mVersionUpdateView.setText("下载最新版本：V" + versionNumber);
        }
        mProgressBar.setProgress(download_progress);
    }

    /**
     * 初始化Downloader
     */
    private void initDownloader() {
        // 注册监听
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
    }

    /**
     * 反初始化Downloader
     */
    private void unInitDownloader() {
        // 注销监听
        FileDownloader.unregisterDownloadStatusListener(mOnFileDownloadStatusListener);
    }

    /**
     * Created when the activity is constructed, before initView runs, so initDownloader never
     * registers null even though this field is declared below it.
     */
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed,
                                                    long remainingTime) {
            // Multiplying by 100L first keeps the value in long; 3,000,000 of 12,000,000 bytes
            // gives 300,000,000 / 12,000,000 = 25.
            download_progress = (int) (downloadFileInfo.getDownloadedSizeLong() * 100L
                    / downloadFileInfo.getFileSizeLong());
            download_state = STATE_DOWNLOADING;

            mProgressBar.setProgress(download_progress);
            mVersionUpdateView.setText(download_progress + "%");
            SPUtils.putInt(HistoricalVersionActivity.this, "download_progress", download_progress);
            SPUtils.putInt(HistoricalVersionActivity.this, "download_state", download_state);
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            // Progress is not reset on pause, so the bar keeps showing how far the download got.
            mVersionUpdateView.setText("继续");
            download_state = STATE_PAUSE;
            SPUtils.putInt(HistoricalVersionActivity.this, "download_state", download_state);
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            // Clears the downloader's entry for versionURL and opens the installer on the expected
            // APK path. It then saves progress as 0, so the next visit starts again from the file
            // check in refreshView.
            mVersionUpdateView.setText("立即更新");
            mProgressBar.setProgress(0);
            FileDownloader.delete(versionURL, false, null);
            install(S_APK_PATH + File.separator + "zzpm_" + versionNumber + ".apk");
            download_progress = 0;
            SPUtils.putInt(HistoricalVersionActivity.this, "download_progress", download_progress);
            download_state = STATE_COMPLETE;
            SPUtils.putInt(HistoricalVersionActivity.this, "download_state", download_state);
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo,
                                               OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            String failType = failReason.getType();
                 /* URL地址非法 */
            if (OnFileDownloadStatusListener
                    .FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {

                 /* SD卡空间不足 */
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL
                    .equals(failType)) {

                 /* 网络异常原因导致文件下载失败 */
            } else if (OnFileDownloadStatusListener
                    .FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {

                 /* 网络连接超时 */
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {

            }
        }

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {

        }
    };

    public void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            File tempFile = new File(path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri fileUri = FileProvider.getUriForFile(this, "com.zhongzhoupaimai.paimai" +
                    ".fileprovider", tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 查看文件是否存在
     */
    private boolean isFile(String fileName) {
        // True only for an existing regular file, so a directory with that name counts as absent.
        File file = new File(S_APK_PATH + File.separator + fileName);
        LogUtil.d("file:" + file.getPath() + "======" + file.getName());
        if (file.isFile()) {
            return true;
        }
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_historical_version;
    }
}
