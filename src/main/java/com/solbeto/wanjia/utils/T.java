/*
 * Shows toasts from any thread while keeping at most one on screen. Each call starts a short-lived
 * thread that posts the real work to a Handler on the main looper. There, under synObj, the
 * previous toast in the shared static field is cancelled and replaced by the new one.
 * cancelCurrentToast clears that same field directly on the caller's thread.
 */
package com.solbeto.wanjia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.solbeto.wanjia.R;

public class T {
    /**
     * The last toast shown, shared by every call, so a new message cancels the one before it.
     */
    private static Toast toast = null;
    /**
     * Bound to the main looper, so toasts are built and shown on the UI thread whichever thread
     * calls.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Object synObj = new Object();


    /**
     * Text given with no length defaults to LENGTH_LONG, the same as showMessageLong; only the
     * resource-id overload defaults to LENGTH_SHORT.
     */
    public static void showMessage(final Context context,
                                   final String message) {
        showMessage(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessageLong(final Context context,
                                       final String message) {
        showMessage(context, message, Toast.LENGTH_LONG);
    }

    /**
     * The int is a string resource id passed to Toast.makeText, not a number to display.
     */
    public static void showMessage(final Context context, int message) {

        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(final Context context,
                                       final int message) {

        showMessage(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessage(final Context act, final int msg,
                                   final int len) {
        // Each call posts from its own new thread, so two calls made in quick succession can reach
        // the main thread in either order; the later call is not certain to be the toast left
        // showing.
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast = null;
                            }
                            toast = Toast.makeText(act, msg, len);
                            toast.show();
                        }
                    }

                });
            }

        }).start();
    }

    public static void showMessage(final Context act, final String msg,
                                   final int len) {

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast = null;
                            }
                            toast = Toast.makeText(act, msg, len);
                            toast.show();
                        }
                    }

                });
            }

        }).start();
    }

    /**
     * Builds a custom view instead of the standard toast layout: a TextView with white text, the
     * shape_bg6 background, size 18 and 20/10 pixel padding. It is centred, shifted 100 pixels
     * down, and shown for LENGTH_SHORT.
     */
    public static void showMessageMiddle(final Context act, final String msg) {

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast = null;
                            }
                            toast = new Toast(act);
                            toast.setGravity(Gravity.CENTER, 0, 100);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            TextView tv = new TextView(act);
                            tv.setText(msg);
                            tv.setTextColor(act.getResources().getColor(
                                    R.color.white));
                            tv.setBackground(act.getResources().getDrawable(
                                    R.drawable.shape_bg6));
                            tv.setTextSize(18);
                            tv.setPadding(20, 10, 20, 10);
                            toast.setView(tv);
                            toast.show();
                        }
                    }

                });
            }

        }).start();
    }

    /**
     * Unlike the show methods, this acts at once on the calling thread without the handler or
     * synObj. A show that is already posted but has not run yet will still appear afterwards.
     */
    public static void cancelCurrentToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
