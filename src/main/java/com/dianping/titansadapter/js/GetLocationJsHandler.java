/*
 * Starts a native location lookup for the page. Unlike the typed handlers, it passes the raw
 * argument JSON from jsBean() rather than parsed params, with this handler as the JsResult
 * callback.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.JsResult;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;

import org.json.JSONObject;

public class GetLocationJsHandler extends DelegatedJsHandler<JSONObject, JsResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.GET_LOCATION) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        // Reading the adapter once into a local makes the null check and the call use the same
        // instance.
        TitansAdapter titansAdapter = TitansAdapterProvider.getAdapter();
        if (titansAdapter != null) {
            titansAdapter.getLocation(jsBean().argsJson, this);
        }
    }

    /**
     * Reports API version 1.2.0 instead of the inherited value, as StopLocatingJsHandler does.
     */
    @Override
    protected String getApiVersion() {
        return "1.2.0";
    }
}
