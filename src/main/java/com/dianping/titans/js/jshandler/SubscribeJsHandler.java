/*
 * Registers this handler with the host under the name in the "action" argument, then answers the
 * call with jsCallback.
 */
package com.dianping.titans.js.jshandler;

public class SubscribeJsHandler extends BaseJsHandler{

    @Override
    public void exec() {
        String name = jsBean().argsJson.optString("action");
        jsHost().addJsHandler(name, this);
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
