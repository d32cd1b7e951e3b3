/*
 * Asks the native adapter for city info. The page's arguments are typed as plain JSON and are not
 * passed on; only this handler is passed, as the CityResult callback.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.CityResult;

import org.json.JSONObject;

public class GetCityInfoJsHandler extends DelegatedJsHandler<JSONObject, CityResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Gives 1 when an adapter exists and enables GET_CITY_INFO, otherwise the inherited type.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.GET_CITY_INFO) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().getCityInfo(this);
        }
    }
}
