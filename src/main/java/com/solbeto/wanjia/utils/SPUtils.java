/*
 * Keeps every value in one private preferences file. Missing keys read as "" or 0, so a missing
 * key cannot be told apart from a stored empty string or zero.
 */
package com.solbeto.wanjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String FILE_NAME = "wanjia_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStr(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setStr(Context context, String key, String value) {
        // apply writes to disk later, but the next get sees the new value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
