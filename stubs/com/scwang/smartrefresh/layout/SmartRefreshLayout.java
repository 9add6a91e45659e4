package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.LoadMoreListener;
import unnamed.RefreshHandle;

/**
 * Stand-in for SmartRefreshLayout (an AAR not on Maven Central): a frame that runs a load-more
 * through its listener and ends it after the delay that the listener asks for.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshHandle {
    private LoadMoreListener loadMoreListener;
    private boolean loading;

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

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
    }
}
