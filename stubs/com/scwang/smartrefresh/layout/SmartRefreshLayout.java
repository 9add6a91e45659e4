package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.LoadMoreListener;
import unnamed.RefreshHandle;

/**
 * Stand-in for SmartRefreshLayout (an AAR not on Maven Central): a frame that runs a load-more
 * through its listener and ends it after the delay that the listener asks for; an upward drag
 * past the touch slop, at the end of its content, starts one.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshHandle {
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Starts a load-more, as pulling up at the end of the list does. */
    public boolean autoLoadMore() {
        if (loading || loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /** Notes where a drag starts; a pull-up at the end of the content starts a load-more. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        }
        boolean pullUp = e.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(1));
        if (pullUp) {
            autoLoadMore();
        }
        return pullUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        onInterceptTouchEvent(e);
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void finishLoadMore(int delayed) {
        // Only the loading flag is cleared after the delay; the library also plays the footer's
        // finish.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
    }
}
