/*
 * Bridges the page's bind-JS call to the native adapter: exec passes the parsed AuthParams, and
 * this handler as the SimpleResult callback, to TitansAdapter.bindJs.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.SimpleResult;
import com.dianping.titansmodel.apimodel.AuthParams;

public class BindJsHandler extends DelegatedJsHandler<AuthParams, SimpleResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns 1 only when an adapter exists and enables BIND_JS; otherwise the superclass
        // value applies.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.BIND_JS) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().bindJs(args(), this);
        }
    }
}
