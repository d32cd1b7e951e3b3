/*
 * Forwards image download requests to the native adapter, with ImageCompressParams parsed from the
 * page's arguments and this handler as the ImageDataResult callback.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.ImageDataResult;
import com.dianping.titansmodel.apimodel.ImageCompressParams;

public class DownloadImageJsHandler extends DelegatedJsHandler<ImageCompressParams, ImageDataResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.DOWNLOAD_IMAGE) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        // The adapter is fetched again for the call; if no adapter is set, exec returns without
        // any callback being made.
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().downloadImage(args(), this);
        }
    }
}
