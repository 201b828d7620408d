/*
 * Paints the image through a shader each time the view is drawn. The drawable is rendered into a
 * bitmap at its intrinsic size, scaled so that its shorter side fills the view's shorter side, and
 * centred. The result is drawn as a circle whose diameter is the view's shorter side. When there
 * is no drawable, or it has no positive intrinsic size, plain ImageView drawing is used instead.
 */
package com.solbeto.wanjia.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView that shows its image cropped to a centred circle.
public class CircleView extends ImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth();
        int h = getHeight();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        drawable.setBounds(0, 0, dw, dh);
        drawable.draw(c);
        float size = Math.min(w, h);
        // For a 200x300 view and a 100x400 image: size 200, scale 2, so the image becomes 200x800
        // and is shifted by (0, -250). The circle of radius 100 at (100, 150) then lies wholly
        // inside it.
        float scale = size / Math.min(dw, dh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - dw * scale) / 2f, (h - dh * scale) / 2f);
        // Because the scaled image covers the whole circle, the CLAMP edge stretching never shows.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(w / 2f, h / 2f, size / 2f, paint);
    }
}
