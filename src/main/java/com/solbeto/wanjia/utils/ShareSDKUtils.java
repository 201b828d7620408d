/*
 * Opens the share dialog for the user's invite code, but only after write permission for storage
 * is confirmed. The link, text and image path come from values read through SPUtils.getStr under
 * the keys customerId and inviteCode.
 */
package com.solbeto.wanjia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;

public class ShareSDKUtils {
    /**
     * The invite code is appended raw: an inviteCode of 123 gives URL +
     * admin/user/registUser.jsp?iCode=123.
     */
    public static  String SHARE_URL = NetUtil.URL +"admin/user/registUser.jsp?iCode=";
    public static void showShare(Context context , String contents) {
        // Without the permission, the app details screen is requested with a message and nothing
        // is shared.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.openAppDetailsToGetPermission(context,"需要文件读写相关权限");
            return;
        }
        // The image path is specific to each customer under external storage; only the path string
        // is handed to the dialog.
        String fileSdPath = Environment.getExternalStorageDirectory()+"/wanjia"+SPUtils.getStr(context,"customerId")+".png";
        File file = new File(fileSdPath);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("注册邀请码");
        oks.setTitleUrl(SHARE_URL+SPUtils.getStr(context,"inviteCode"));
        oks.setText("注册邀请码为："+SPUtils.getStr(context,"inviteCode"));
        oks.setImagePath(fileSdPath);
        oks.setUrl(SHARE_URL+SPUtils.getStr(context,"inviteCode"));
        oks.setComment("我是测试评论文本");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(SHARE_URL+SPUtils.getStr(context,"inviteCode"));

        oks.show(context);
    }
}
