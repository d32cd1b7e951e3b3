// Stand-in for SmartRefreshLayout 1.x OnRefreshListener under the shrunk name the app calls (listener.b); not served by any registry.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.i;

public interface b {
    /** onRefresh(layout) */
    void a(i refreshLayout);
}
