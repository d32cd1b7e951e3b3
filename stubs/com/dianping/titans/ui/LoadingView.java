// Stand-in for the Titans SDK's loading view type (ui.LoadingView) that the JsHost contract names.
package com.dianping.titans.ui;

public interface LoadingView {
    void show();

    void dismiss();
}
