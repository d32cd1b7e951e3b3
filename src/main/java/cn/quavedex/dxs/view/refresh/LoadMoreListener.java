package cn.quavedex.dxs.view.refresh;

import com.scwang.smartrefresh.layout.api.i;
import com.scwang.smartrefresh.layout.listener.d;

/**
 * Casts the layout to MyRefreshLayout; any other implementation of i throws ClassCastException.
 */
public abstract class LoadMoreListener implements d {
    @Override
    public final void b(i refreshLayout) {
        onLoadMore((MyRefreshLayout) refreshLayout);
    }

    public abstract void onLoadMore(MyRefreshLayout layout);

}
