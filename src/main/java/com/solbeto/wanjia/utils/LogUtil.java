/*
 * Logging wrappers that write only while NetUtil.ISDEBUG is true. The one-argument forms use the
 * tag "wanjia". String.valueOf turns a null message into the text "null".
 */
package com.solbeto.wanjia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
    private static final String TAG = "wanjia";
    /**
     * Bound to the main looper when the class loads, so any thread can post toasts through it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void d(String tag, String msg) {
        if (NetUtil.ISDEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (NetUtil.ISDEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (NetUtil.ISDEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    // Logcat cuts one line at about 4000 characters, so long text goes out in pieces.
    public static void longPrint(String msg) {
        if (!NetUtil.ISDEBUG || msg == null) {
            return;
        }
        // A 7000-character message goes out as three lines: 0 to 3000, 3000 to 6000, and 6000 to
        // 7000.
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.i(TAG, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }

    // Shown whatever ISDEBUG is; posted to the main looper because callers are often OkHttp threads.
    public static void tS(final Context context, final String msg) {
        // The toast appears on a later turn of the main loop, not during this call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
