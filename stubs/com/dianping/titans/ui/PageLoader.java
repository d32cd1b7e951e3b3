// Stand-in for the Titans SDK's page loader type (ui.PageLoader) that the JsHost contract names.
package com.dianping.titans.ui;

public interface PageLoader {
    void load(String url);
}
