/*
 * Passes the page's login request to the native adapter, with this handler receiving the
 * BaseResult2; no arguments are forwarded.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public class LoginJsHandler extends DelegatedJsHandler<JSONObject, BaseResult2> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // An existing adapter with LOGIN enabled selects 1; anything else selects the superclass
        // type.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.LOGIN) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().login(this);
        }
    }
}
