// Stand-in for the Titans SDK's capture handler (CaptureJsHandler): only the callback type the JsHost contract names.
package com.dianping.titans.js.jshandler;

public class CaptureJsHandler {
    public interface CaptureCallback {
        void onCapture(String result);
    }
}
