package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

// Pull-to-refresh header: a ring and a state text; the ring turns while refreshing.
public class SimpleHeader extends View {
    static final int STATE_PULL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_SUCCESS = 3;
    static final int STATE_FAIL = 4;
    private static final String[] TEXTS = {"下拉刷新", "松开刷新", "正在刷新...", "刷新成功", "刷新失败"};

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int state = STATE_PULL;
    private int angle;
    private float density;

    public SimpleHeader(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setColor(0xff666666);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(0xff33bbee);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = TEXTS[state];
        float r = 8 * density;
        float gap = 8 * density;
        float textWidth = textPaint.measureText(text);
        float left = (getWidth() - (2 * r + gap + textWidth)) / 2;
        float cy = getHeight() / 2f;
        oval.set(left, cy - r, left + 2 * r, cy + r);
        canvas.drawArc(oval, angle, state == STATE_REFRESHING ? 270 : 360, false, circlePaint);
        canvas.drawText(text, left + 2 * r + gap, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        if (state == STATE_REFRESHING) {
            angle = (angle + 12) % 360;
            postInvalidateDelayed(16);
        }
    }
}
