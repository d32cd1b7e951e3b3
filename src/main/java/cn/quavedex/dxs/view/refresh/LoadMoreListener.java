package cn.quavedex.dxs.view.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Casts the layout to MyRefreshLayout; any other implementation of RefreshLayout throws ClassCastException.
 */
public abstract class LoadMoreListener implements OnLoadMoreListener {
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore((MyRefreshLayout) refreshLayout);
    }

    public abstract void onLoadMore(MyRefreshLayout layout);

}
