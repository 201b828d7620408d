/*
 * setState redraws only when the state actually changes, and onDraw uses the state as an index
 * into TEXTS, so it must stay within 0 to 4.
 */
package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.graphics.Canvas;

// Pull-to-refresh header: a ring and a state text; the ring turns while refreshing.
public class SimpleHeader extends RingLabel {
    static final int STATE_PULL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_SUCCESS = 3;
    static final int STATE_FAIL = 4;
    /**
     * Order must follow the STATE_ constants, since the text is looked up by state number.
     */
    private static final String[] TEXTS = {"下拉刷新", "松开刷新", "正在刷新...", "刷新成功", "刷新失败"};

    private int state = STATE_PULL;

    public SimpleHeader(Context context) {
        super(context);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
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
        drawRing(canvas, TEXTS[state], state == STATE_REFRESHING);
    }
}
