/*
 * The constructor installs one platform scroll listener for the view's whole life; each callback
 * runs the subclass hook first and then the optional outside listener, so the subclass sees every
 * scroll event before callers do.
 */
package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

// Base of the pull-to-refresh list: takes the platform scroll callbacks and passes them on to its own listener.
public abstract class ZrcAbsListView extends ListView {
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScrollStateChanged(ZrcAbsListView view, int scrollState);

        void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public ZrcAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The nested OnScrollListener hides the platform interface's simple name here, so
        // AbsListView.OnScrollListener is written in full.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                onListScrollStateChanged(scrollState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(ZrcAbsListView.this, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(ZrcAbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * An overload, not an override: passing an AbsListView.OnScrollListener reaches the platform
     * setter, which replaces the internal listener and stops both hooks.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    protected abstract void onListScrollStateChanged(int scrollState);

    protected abstract void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
