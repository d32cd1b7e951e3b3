/*
 * Shows a toast with the "content" text on the host's activity, then answers the call.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.util.ToastUtils;

public class ToastJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String message = jsBean().argsJson.optString("content");
        int duration = jsBean().argsJson.optInt("duration");

        JsHost host = jsHost();
        if (host != null) {
            // Exactly 1 gives a short toast; any other value, including 0 when the argument is
            // absent, gives a long one.
            if (duration == 1) {
                ToastUtils.showShortToast(host.getActivity(), message);
            } else {
                ToastUtils.showLongToast(host.getActivity(), message);
            }
        }

        // Sent even when there is no host and nothing was shown.
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
