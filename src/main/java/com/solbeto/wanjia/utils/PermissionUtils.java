/*
 * Shows a dialog giving the reason. Its positive button opens the system's details page for this
 * app, where the user can grant the permission. This does not check or request any permission
 * itself.
 */
package com.solbeto.wanjia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {

    // Tells the user why a permission is needed and offers to open the app's system settings page.
    public static void openAppDetailsToGetPermission(final Context context, String reason) {
        new AlertDialog.Builder(context)
                .setMessage(reason)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI tells the settings screen which app to show.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // The new-task flag lets startActivity work when the context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
