/*
 * Stops native location updates and answers the page itself, because the adapter's stopLocating
 * takes no callback and returns nothing.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public class StopLocatingJsHandler extends DelegatedJsHandler<JSONObject, BaseResult2> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.STOP_LOCATING) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        BaseResult2 response = new BaseResult2();
        TitansAdapter titansAdapter = TitansAdapterProvider.getAdapter();
        if (titansAdapter != null) {
            titansAdapter.stopLocating();
            // Success is reported as soon as stopLocating returns, using the newly created
            // BaseResult2.
            successCallback(response);
        } else {
            // With no adapter, the same result object is sent to failCallback with errorCode set
            // to -1.
            response.errorCode = -1;
            failCallback(response);
        }
    }

    @Override
    protected String getApiVersion() {
        return "1.2.0";
    }
}
