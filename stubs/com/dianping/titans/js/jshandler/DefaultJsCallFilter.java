// Stand-in for the Titans SDK's default call filter (DefaultJsCallFilter), which the tree lacks: a handler runs only if it supports its API and has a host.
package com.dianping.titans.js.jshandler;

public class DefaultJsCallFilter implements JsCallFilter {
    @Override
    public boolean accept(BaseJsHandler jsHandler) {
        return jsHandler != null && jsHandler.jsHost() != null && jsHandler.isApiSupported();
    }
}
