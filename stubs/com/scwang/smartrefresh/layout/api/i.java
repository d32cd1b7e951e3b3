// Stand-in for SmartRefreshLayout 1.x RefreshLayout under the shrunk name the app calls (api.i); not served by any registry.
package com.scwang.smartrefresh.layout.api;

public interface i {
}
