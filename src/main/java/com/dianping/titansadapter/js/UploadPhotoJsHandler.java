/*
 * Sends photo upload requests to the native adapter, passing LocalIdsParams parsed from the page
 * and this handler as the PicKeysResult callback.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.PicKeysResult;
import com.dianping.titansmodel.apimodel.LocalIdsParams;

public class UploadPhotoJsHandler extends DelegatedJsHandler<LocalIdsParams, PicKeysResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns type 1 when an adapter exists and enables UPLOAD_PHOTO; otherwise it returns the
        // superclass value.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.UPLOAD_PHOTO) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().uploadPhoto(args(), this);
        }
    }
}
