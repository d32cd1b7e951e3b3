/*
 * Sends image preview requests to the native adapter, passing the parsed PreviewParams and this
 * handler to receive a BaseResult2.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.BaseResult2;
import com.dianping.titansmodel.apimodel.PreviewParams;

public class PreviewImageJsHandler extends DelegatedJsHandler<PreviewParams, BaseResult2> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns 1 only if an adapter exists and enables PREVIEW_IMAGE; otherwise the inherited
        // type applies.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.PREVIEW_IMAGE) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().previewImage(args(), this);
        }
    }
}
