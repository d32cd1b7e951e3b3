/*
 * Invalidates cached offline resources for the "scope" argument on the host's web view, answering
 * once the work is scheduled.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.OfflineManager;
import com.dianping.titans.service.OfflineResourceHandler;
import com.sankuai.meituan.android.knb.ThreadManager;

public class UnregisterServiceWorkerJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String scope = jsBean().argsJson.optString("scope");

        JsHost jsHost = jsHost();
        final OfflineResourceHandler handler = OfflineManager.getStateFor(jsHost.getWebView());
        // Without an offline handler for this web view the call fails with "no worker" and nothing
        // is scheduled.
        if (handler == null) {
            jsCallback("{\"status\":\"fail\",\"errorMsg\":\"no worker\"}");
            return;
        }
        // Invalidation runs on a background thread, so the success callback below is sent before
        // it finishes.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                handler.invalidateUrl(scope);
            }
        });

        jsCallback();
    }
}
