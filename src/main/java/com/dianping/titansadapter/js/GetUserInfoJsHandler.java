/*
 * Asks the native adapter for the current user's info, passing only this handler as the
 * LoginResult callback; the page's JSON arguments are not forwarded.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.LoginResult;

import org.json.JSONObject;

public class GetUserInfoJsHandler extends DelegatedJsHandler<JSONObject, LoginResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns type 1 when GET_USER_INFO is enabled on an existing adapter, otherwise the
        // superclass default.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.GET_USER_INFO) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().getUserInfo(this);
        }
    }
}
