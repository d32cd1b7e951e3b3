// Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener under the shrunk name the app calls (listener.d); not served by any registry.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.i;

public interface d {
    /** onLoadMore(layout) */
    void b(i refreshLayout);
}
