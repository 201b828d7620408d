/*
 * Converts pixels to dp, rounding half up: 45 px at density 2 gives 23.
 */
package com.solbeto.wanjia.utils;

import android.content.Context;

public class DensityDpToPx {

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
