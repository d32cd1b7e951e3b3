/*
 * Shares an image through the native adapter. It forwards the raw argument JSON from jsBean()
 * rather than parsed params, with this handler as the ChannelResult callback.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.ChannelResult;

import org.json.JSONObject;

public class ShareImageJsHandler extends DelegatedJsHandler<JSONObject, ChannelResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // SHARE_IMAGE enabled on an existing adapter gives 1; otherwise the superclass type
        // applies.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.SHARE_IMAGE) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().shareImage(jsBean().argsJson, this);
        }
    }
}
