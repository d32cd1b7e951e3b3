// Stand-in for SmartRefreshLayout 1.x RefreshHeader under the shrunk name the app calls (api.f); not served by any registry.
package com.scwang.smartrefresh.layout.api;

public interface f extends RefreshInternal {
}
