/*
 * Forwards a page's image-pick request to the native adapter, passing the parsed PhotoPickerParams
 * and this handler, which receives the PhotosResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.PhotosResult;
import com.dianping.titansmodel.apimodel.PhotoPickerParams;

public class ChooseImageJsHandler extends DelegatedJsHandler<PhotoPickerParams, PhotosResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // An existing adapter with CHOOSE_IMAGE enabled gives 1; a missing adapter or a false
        // answer falls back to the superclass type.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.CHOOSE_IMAGE) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().chooseImage(args(), this);
        }
    }
}
