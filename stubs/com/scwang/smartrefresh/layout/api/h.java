// Stand-in for SmartRefreshLayout 1.x RefreshKernel under the shrunk name the app calls (api.h); not served by any registry.
package com.scwang.smartrefresh.layout.api;

public interface h {
}
