/*
 * All visual changes come from resizing two FrameLayouts added once as the list's first and last
 * rows: headerBox is firstTopOffset plus headerExtra tall, and footerBox is 0 or barHeight.
 * onTouchEvent turns a downward drag at the top into header growth, and the base class's scroll
 * hooks drive paging and row animations. The flags pulling, refreshing and loadingMore keep a
 * refresh or page load from starting twice.
 */
package com.solbeto.wanjia.cusor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh list. Pulling down at the top (or refresh()) shows the header and calls the refresh listener;
 * once startLoadMore() was called, reaching the end shows the footer and calls the load-more listener.
 * The end-of-state calls (setRefreshSuccess etc.) may come from any thread.
 */
public class ZrcListView extends ZrcAbsListView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private FrameLayout headerBox;
    private FrameLayout footerBox;
    private SimpleHeader header;
    private int barHeight;
    private int firstTopOffset;
    private int headerExtra;
    private int touchSlop;
    private float downY;
    /**
     * Finger Y where the pull took over, so the header grows from zero instead of jumping by the
     * touch slop.
     */
    private float pullStartY;
    private boolean pulling;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Set only by startLoadMore; nothing in this class turns it off again.
     */
    private boolean loadMoreEnabled;
    private OnStartListener onRefreshStartListener;
    private OnStartListener onLoadMoreStartListener;
    private int topInAnim;
    private int bottomInAnim;
    private int scrollState;
    private int lastFirst = -1;
    private int lastLast = -1;
    private BaseAdapter dataAdapter;

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50 dp in whole px; the cast truncates, e.g. density 2.75 gives 137.5 and so 137.
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerBox = new FrameLayout(context);
        headerBox.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        footerBox = new FrameLayout(context);
        footerBox.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added without data and not selectable; they count in getHeaderViewsCount and
        // getFooterViewsCount, which the position maths below rely on.
        addHeaderView(headerBox, null, false);
        addFooterView(footerBox, null, false);
        setHeadable(new SimpleHeader(context));
        setFootable(new SimpleFooter(context));
    }

    public void setHeadable(SimpleHeader simpleHeader) {
        header = simpleHeader;
        headerBox.removeAllViews();
        // Pinned to the box bottom, so while headerBox is shorter than barHeight only the bar's
        // lower part shows, revealed upward as the box grows.
        headerBox.addView(simpleHeader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
    }

    public void setFootable(SimpleFooter simpleFooter) {
        footerBox.removeAllViews();
        footerBox.addView(simpleFooter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight));
    }

    // Blank space above the first row, in px.
    public void setFirstTopOffset(int px) {
        firstTopOffset = px;
        // Reapplies the current extra so the height is recomputed, e.g. offset 20 during a refresh
        // with barHeight 100 gives 120.
        setHeaderExtra(headerExtra);
    }

    public void setItemAnimForTopIn(int animRes) {
        topInAnim = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        bottomInAnim = animRes;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        onRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        onLoadMoreStartListener = listener;
    }

    // position counts data rows only (the header is not one of them).
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check. E.g. with the one headerBox,
                // platform position 1 is reported as 0; id is passed unchanged.
                listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Needs a BaseAdapter so layoutChildren can notify it; any other ListAdapter type throws
        // ClassCastException here, before the list is set.
        dataAdapter = (BaseAdapter) adapter;
        super.setAdapter(adapter);
    }

    // Callers change their list (clear on refresh, add on a reply) and notify later from a handler;
    // the list lays out what the adapter holds now instead of failing on the stale count.
    @Override
    protected void layoutChildren() {
        // getCount() is the row count the list last heard of; getAdapter() wraps the current rows.
        if (getAdapter() != null && getAdapter().getCount() != getCount()) {
            // Notifying updates the list's recorded count at once, before the platform layout
            // compares it; the wrapper from getAdapter() has no notify method, hence the kept
            // dataAdapter.
            dataAdapter.notifyDataSetChanged();
        }
        super.layoutChildren();
    }

    /**
     * Sets refreshing and opens the header to full barHeight before the listener runs; it can also
     * be called from code without any touch.
     */
    public void refresh() {
        refreshing = true;
        header.setState(SimpleHeader.STATE_REFRESHING);
        setHeaderExtra(barHeight);
        setSelection(0);
        if (onRefreshStartListener != null) {
            onRefreshStartListener.onStart();
        }
    }

    public void setRefreshSuccess() {
        endRefresh(SimpleHeader.STATE_SUCCESS);
    }

    public void setRefreshFail() {
        endRefresh(SimpleHeader.STATE_FAIL);
    }

    private void endRefresh(final int state) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    return;
                }
                refreshing = false;
                header.setState(state);
                // The result text shows for 400 ms before the header closes; the reset is skipped
                // if a new pull or refresh started meanwhile, so that header is not collapsed.
                MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!refreshing && !pulling) {
                            setHeaderExtra(0);
                            header.setState(SimpleHeader.STATE_PULL);
                        }
                    }
                }, 400);
            }
        });
    }

    // Turns load-more on; if the end of the list is on screen the next page starts now.
    public void startLoadMore() {
        loadMoreEnabled = true;
        // isAtEnd also holds when every row fits on screen, so a short first page asks for the
        // next at once.
        if (isAtEnd()) {
            loadMore();
        }
    }

    public void setLoadMoreSuccess() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                showFooter(false);
            }
        });
    }

    private void loadMore() {
        // loadingMore stays true until setLoadMoreSuccess runs, so repeated idle stops at the end
        // do not ask for the same page twice.
        if (loadingMore || onLoadMoreStartListener == null) {
            return;
        }
        loadingMore = true;
        showFooter(true);
        onLoadMoreStartListener.onStart();
    }

    private void showFooter(boolean show) {
        ((SimpleFooter) footerBox.getChildAt(0)).setLoading(show);
        footerBox.getLayoutParams().height = show ? barHeight : 0;
        footerBox.requestLayout();
    }

    /**
     * Example: 10 data rows plus header and footer make getCount() 12, so the end is reached once
     * position 10, the last data row, is visible.
     */
    private boolean isAtEnd() {
        // The last data row sits just before the footer.
        return getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount();
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    /**
     * The only place headerBox height is set; e.g. offset 0 and a pull of 60 px make it 60 px
     * tall.
     */
    private void setHeaderExtra(int extra) {
        headerExtra = extra;
        headerBox.getLayoutParams().height = firstTopOffset + extra;
        headerBox.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only outside a refresh, once the finger is more than touchSlop
                // below the down point and the list is at its top.
                if (!pulling && !refreshing && ev.getY() - downY > touchSlop && isAtTop()) {
                    pulling = true;
                    pullStartY = ev.getY();
                    // The list gets a copy of the event as ACTION_CANCEL so it ends its own scroll
                    // or press tracking; later moves go to the header.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // Half the distance past pullStartY, never below 0; e.g. a 240 px drag gives
                    // 120, which with barHeight 100 shows the release text.
                    int pull = (int) Math.max(0, (ev.getY() - pullStartY) / 2);
                    header.setState(pull >= barHeight ? SimpleHeader.STATE_RELEASE : SimpleHeader.STATE_PULL);
                    setHeaderExtra(pull);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A refresh needs the header opened to at least barHeight and a real lift of
                    // the finger; a cancel or short pull just closes it.
                    if (headerExtra >= barHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refresh();
                    } else {
                        setHeaderExtra(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onListScrollStateChanged(int state) {
        scrollState = state;
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadMoreEnabled && isAtEnd()) {
            loadMore();
        }
    }

    // Rows coming in while the user scrolls get the top-in or bottom-in animation.
    @Override
    protected void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int last = firstVisibleItem + visibleItemCount - 1;
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleItemCount > 0) {
            // The top row entered when the first position moved up; firstVisibleItem must be a
            // data position, so headerBox is never animated.
            if (lastFirst >= 0 && firstVisibleItem < lastFirst && topInAnim != 0 && firstVisibleItem >= getHeaderViewsCount()) {
                getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
            }
            if (lastLast >= 0 && last > lastLast && bottomInAnim != 0 && last < totalItemCount - getFooterViewsCount()) {
                getChildAt(visibleItemCount - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
            }
        }
        lastFirst = firstVisibleItem;
        lastLast = last;
    }
}
