package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.graphics.Canvas;

// Load-more footer: a turning ring beside "加载中...", shown while the next page loads.
public class SimpleFooter extends RingLabel {
    private boolean loading;

    public SimpleFooter(Context context) {
        super(context);
    }

    void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loading) {
            drawRing(canvas, "加载中...", true);
        }
    }
}
