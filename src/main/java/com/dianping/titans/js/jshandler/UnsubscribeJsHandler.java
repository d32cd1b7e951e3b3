/*
 * Removes the host's handler registered under the "action" argument name, then answers the call
 * with jsCallback.
 */
package com.dianping.titans.js.jshandler;

public class UnsubscribeJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String name = jsBean().argsJson.optString("action");
        jsHost().removeJsHandler(name);
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
