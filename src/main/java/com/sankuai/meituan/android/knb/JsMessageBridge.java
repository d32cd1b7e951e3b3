package com.sankuai.meituan.android.knb;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsMessageBridge {
    private BaseWebFragment knbHost;
    private com.dianping.titans.js.jshandler.JsHandlerReportStrategy reportStrategy;
    private com.dianping.titans.js.jshandler.JsCallFilter verifyStrategy;

    public JsMessageBridge(BaseWebFragment knbHost) {
        this.knbHost = knbHost;
        reportStrategy = new com.dianping.titans.js.jshandler.BridgeStatsReporter();
        verifyStrategy = new com.dianping.titans.js.jshandler.DefaultJsCallFilter();
    }

    @JavascriptInterface
    public void sendMessage(final String message) {
        // JavascriptInterface methods are not called on the main thread, so the work is moved onto
        // the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // A null message throws here and is caught below.
                    if (message.startsWith("js://_")) {
                        com.dianping.titans.js.jshandler.JsHandlerHost handler = com.dianping.titans.js.JsHandlerFactory.createJsHandler(knbHost, message);
                        // The factory may return null, in which case the message is dropped.
                        if (handler != null) {
                            handler.setJsHandlerVerifyStrategy(verifyStrategy);
                            handler.setJsHandlerReportStrategy(reportStrategy);
                            handler.doExec();
                            // Registration happens only after doExec returns, so a handler that
                            // throws while executing is never added to the host.
                            knbHost.addJsHandler(handler);
                        }
                    }
                } catch (Throwable throwable) {
                    if (KnbFacade.isDebuggable())
                        Log.e("knb_", null, throwable);
                }
            }
        });
    }
}
