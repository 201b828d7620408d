package com.solbeto.wanjia.agent;

import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.fromWechat;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.GuideActivity;
import com.solbeto.wanjia.activity.HistoricalVersionActivity;
import com.solbeto.wanjia.activity.SystemIntroductionActivity;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** J44: the installed version, then the site, dial (once), mail and copy rows. */
    @Test
    public void aboutShowsVersionAndContacts() throws Exception {
        SystemIntroductionActivity about = Robolectric.buildActivity(SystemIntroductionActivity.class).setup().get();
        // The shown version must equal the versionName the package manager reports for the
        // installed app.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.system_introduction_activity_version_content)).getText().toString());

        click(about.findViewById(R.id.system_introduction_activity_net_content));
        Intent site = started(about);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.shop.example", site.getDataString());

        click(about.findViewById(R.id.system_introduction_activity_phone_content));
        // The dial row must start exactly one activity: once it is read, the next call has to
        // return null.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals("tel:13000000000", dial.getDataString());
        assertNull(shadowOf(about).getNextStartedActivity());

        click(about.findViewById(R.id.system_introduction_activity_bottom_up_content));
        // The mail row starts a chooser, so the actual mail intent is read from its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());

        click(about.findViewById(R.id.system_introduction_activity_weixin_content));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy row's success is checked both by its toast and by the first item of the primary
        // clip.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Example-Account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J45: the update screen downloads the server's APK with progress and asks Android to install it. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        // S_APK_PATH was fixed when the class was first loaded (in this JVM, perhaps during another test), while
        // Robolectric gives each test a new external storage folder: keep the one S_APK_PATH lies in.
        ShadowEnvironment.setExternalStorageDirectory(new File(HistoricalVersionActivity.S_APK_PATH).getParentFile().toPath());
        // Reads the seeded app-version record from the store, the same record the server serves.
        JsonObject version = stub.store.find("appVersions", null, null);
        // Wraps the record as appVersionData.appVersions, the nesting the update screen is handed
        // as its string argument.
        JsonObject versionData = new JsonObject();
        versionData.add("appVersions", version);
        JsonObject json = new JsonObject();
        json.add("appVersionData", versionData);
        SystemIntroductionActivity about = Robolectric.buildActivity(SystemIntroductionActivity.class).setup().get();
        HistoricalVersionActivity.start(about, json.toString());
        // Steps.next builds the activity the about screen just started, so it gets the JSON extra.
        HistoricalVersionActivity update = next(stub, about, HistoricalVersionActivity.class).get();
        assertEquals("下载最新版本：V1.2.0", ((TextView) update.findViewById(R.id.version_update_text)).getText().toString());
        assertEquals("更新摘要：\n\t\t新增代理商后台\n\t\t优化充值流程\n\t\t修复已知问题",
                ((TextView) update.findViewById(R.id.version_instructions)).getText().toString());
        // The update button must be usable before the first tap.
        assertTrue(update.findViewById(R.id.version_update).isEnabled());

        // One tap downloads the file and then starts the install intent. Its content URI goes
        // through the file provider and carries the version in the file name.
        click(update.findViewById(R.id.version_update));
        Intent install = started(update);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.zhongzhoupaimai.paimai.fileprovider/zzpm/zzpm_1.2.0.apk", install.getDataString());
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.version_update_text)).getText().toString());
        // The stored download_state records that the download finished.
        assertEquals(HistoricalVersionActivity.STATE_COMPLETE, SPUtils.getInt(app, "download_state"));
        File apk = new File(HistoricalVersionActivity.S_APK_PATH, "zzpm_1.2.0.apk");
        String path = URI.create(version.get("versionURL").getAsString()).getPath();
        assertArrayEquals(stub.server.files.get(path), Files.readAllBytes(apk.toPath()));

        // A second tap must start an install intent for the same file URI again.
        click(update.findViewById(R.id.version_update));
        assertEquals(install.getDataString(), shadowOf(update).getNextStartedActivity().getDataString());
    }

    /** J46: a message request from WeChat opens the app's launch screen; an app-extend message toasts its extInfo. */
    @Test
    public void wechatEntryHandlesMessages() throws Exception {
        Bundle get = new Bundle();
        // The SDK writes the request into the bundle in the form WeChat would deliver it.
        new GetMessageFromWX.Req().toBundle(get);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWechat(app, WXEntryActivity.class, get)).setup().get();
        assertEquals(GuideActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "invite=100002";
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        show.message = new WXMediaMessage(extend);
        Bundle data = new Bundle();
        show.toBundle(data);
        // Only setup is needed: the entry screen handles the delivered request while it starts,
        // and that handling produces the toast.
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat(app, WXEntryActivity.class, data)).setup();
        assertEquals("invite=100002", ShadowToast.getTextOfLatestToast());
    }
}
