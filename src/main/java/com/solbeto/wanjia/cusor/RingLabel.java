/*
 * Subclasses call drawRing from onDraw; a turning ring advances its angle and schedules another
 * draw 16 ms later, so it keeps moving only while draws pass turning as true.
 */
package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

// Shared drawing of SimpleHeader and SimpleFooter: a ring beside a text, centred; the ring can turn.
abstract class RingLabel extends View {
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int angle;
    private float density;

    RingLabel(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setColor(0xff666666);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(0xff33bbee);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    void drawRing(Canvas canvas, String text, boolean turning) {
        float r = 8 * density;
        float gap = 8 * density;
        // Centres ring, gap and text as one block: at density 2, r and gap are 16 px, so a 100 px
        // text in a 400 px view gives (400 - 148) / 2 = 126.
        float left = (getWidth() - (2 * r + gap + textPaint.measureText(text))) / 2;
        float cy = getHeight() / 2f;
        oval.set(left, cy - r, left + 2 * r, cy + r);
        canvas.drawArc(oval, angle, turning ? 270 : 360, false, circlePaint);
        canvas.drawText(text, left + 2 * r + gap, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        if (turning) {
            // 12 degrees a frame at 16 ms is one turn in 30 frames, about half a second.
            angle = (angle + 12) % 360;
            postInvalidateDelayed(16);
        }
    }
}
