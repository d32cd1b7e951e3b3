/*
 * Logs the user out for the page. When an adapter exists, it first clears all WebView cookies,
 * then lets the adapter's logout finish and answer through this handler. With no adapter, nothing
 * is cleared.
 */
package com.dianping.titansadapter.js;

import android.os.Build;
import android.webkit.CookieManager;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public class LogoutJsHandler extends DelegatedJsHandler<JSONObject, BaseResult2> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.LOGOUT) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Lollipop (API 21) added removeAllCookies and removeSessionCookies, which take a
            // callback; passing null skips the completion callback. Older devices use the
            // synchronous removeSessionCookie and removeAllCookie instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null);
                cookieManager.removeSessionCookies(null);
            } else {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
            TitansAdapterProvider.getAdapter().logout(this);
        }
    }
}
