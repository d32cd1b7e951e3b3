package cn.quavedex.dxs.view.refresh;

import com.scwang.smartrefresh.layout.api.i;
import com.scwang.smartrefresh.layout.listener.b;

/**
 * Casts the layout to MyRefreshLayout; any other implementation of i throws ClassCastException.
 */
public abstract class RefreshListener implements b {
    @Override
    public final void a(i refreshLayout) {
        onRefresh((MyRefreshLayout) refreshLayout);
    }

    public abstract void onRefresh(MyRefreshLayout layout);
}
