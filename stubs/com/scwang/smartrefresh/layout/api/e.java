// Stand-in for SmartRefreshLayout 1.x RefreshFooter under the shrunk name the app calls (api.e); not served by any registry.
package com.scwang.smartrefresh.layout.api;

public interface e extends RefreshInternal {
    /** setNoMoreData(noMoreData); true when the footer handled it */
    boolean a(boolean noMoreData);
}
