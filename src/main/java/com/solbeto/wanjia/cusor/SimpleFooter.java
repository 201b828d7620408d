package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

// Load-more footer: a turning ring beside "加载中...", shown while the next page loads.
public class SimpleFooter extends View {
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private boolean loading;
    private int angle;
    private float density;

    public SimpleFooter(Context context) {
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

    void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading) {
            return;
        }
        String text = "加载中...";
        float r = 8 * density;
        float gap = 8 * density;
        float left = (getWidth() - (2 * r + gap + textPaint.measureText(text))) / 2;
        float cy = getHeight() / 2f;
        oval.set(left, cy - r, left + 2 * r, cy + r);
        canvas.drawArc(oval, angle, 270, false, circlePaint);
        canvas.drawText(text, left + 2 * r + gap, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        angle = (angle + 12) % 360;
        postInvalidateDelayed(16);
    }
}
