package cn.quavedex.dxs.view.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Casts the layout to MyRefreshLayout; any other implementation of RefreshLayout throws ClassCastException.
 */
public abstract class RefreshListener implements OnRefreshListener {
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        onRefresh((MyRefreshLayout) refreshLayout);
    }

    public abstract void onRefresh(MyRefreshLayout layout);
}
