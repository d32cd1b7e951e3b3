// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel), not served by any registry.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
