package com.solbeto.wanjia.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    // The device id is sent as an MD5 hash of ANDROID_ID, never in clear.
    public static String getEncryptionIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = "";
        }
        return MD5.getMessageDigest(id.getBytes());
    }
}
