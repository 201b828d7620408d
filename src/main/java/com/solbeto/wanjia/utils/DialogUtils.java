/*
 * Builds dialogs in code. The loading dialog, with a spinner and a message, is returned unshown.
 * The two-button alerts are shown at once and report the pressed button through the callback. The
 * three public two-button methods differ only in their title and argument order.
 */
package com.solbeto.wanjia.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUtils {

    // which: 0 = confirm, 1 = cancel.
    public interface OnOkClickLinster {
        void onClickOk(int which);
    }

    /**
     * Since the dialog cannot be cancelled, the caller must show it and later dismiss it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 16 dp, for example 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setPadding(pad, 0, 0, 0);
        layout.addView(textView);
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before the content view is set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void twoButtonDialogForDeleteTable(String msg, Context context, OnOkClickLinster linster) {
        showTwoButton(context, "提示", msg, linster);
    }

    public static void sureCancleDialog(String msg, Context context, OnOkClickLinster linster) {
        // A null title leaves the alert without a title row.
        showTwoButton(context, null, msg, linster);
    }

    public static void twoButtonBaseDialog(Context context, OnOkClickLinster linster, String msg) {
        showTwoButton(context, "提示", msg, linster);
    }

    /**
     * With a null callback the buttons only close the alert. Closing it any other way than by a
     * button calls the callback with neither code.
     */
    private static void showTwoButton(Context context, String title, String msg, final OnOkClickLinster linster) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (linster != null) {
                            linster.onClickOk(0);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (linster != null) {
                            linster.onClickOk(1);
                        }
                    }
                })
                .show();
    }
}
