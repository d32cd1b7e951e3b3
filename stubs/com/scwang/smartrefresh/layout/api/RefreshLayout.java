// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), not served by any registry.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
