/*
 * Answers each load-more by calling finishLoadMore(3000) on the handle, loading nothing itself.
 */
package unnamed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshDelayListener implements LoadMoreListener {
    public final SmartRefreshLayout refreshLayout;

    public RefreshDelayListener(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onLoadMore(RefreshHandle handle) {
        handle.finishLoadMore(3000);
    }
}
