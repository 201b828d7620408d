/*
 * Picasso transformation that scales each image to a set fraction of the screen width, with the
 * height following the source's aspect ratio. The width is fixed in the constructor, and key
 * includes it, so Picasso caches results separately for each width.
 */
package com.solbeto.wanjia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.squareup.picasso.Transformation;


public class PicassoTransformation implements Transformation {
    double targetWidth;
    int screenWidth;

    public PicassoTransformation(View v, int columns){
        WindowManager wm = (WindowManager)v.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The integer division happens before the value becomes a double: 1080 pixels over 7
        // columns gives 154, not 154.29. A columns value of 0 throws ArithmeticException.
        targetWidth = screenWidth/columns;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if(source.getWidth() == 0 || source.getHeight() == 0){
            return source;
        }
        double aspectRatio = (double)source.getWidth() / source.getHeight();
        Bitmap scaled = null;
        if (source != null) {
            // Example: a 600x400 source has a ratio of 1.5, so with targetWidth 270 the height is
            // 180.
            int targetHeight = (int) (targetWidth / aspectRatio + 0.5);
            scaled = Bitmap.createScaledBitmap(source, (int) (targetWidth + 0.5), targetHeight, false);
        }
        // Picasso expects the source to be recycled whenever a different bitmap is returned.
        if (source != scaled) {
            source.recycle();
        }
        return scaled;
    }

    @Override
    public String key() {
        // With width 270 the key is "transformation270.0", because a double is concatenated.
        return "transformation" + targetWidth;
    }
}
