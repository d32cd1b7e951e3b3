/*
 * Forwards share requests to the native adapter with ShareParams parsed from the page's arguments;
 * this handler receives the ChannelResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.ChannelResult;
import com.dianping.titansmodel.apimodel.ShareParams;

public class ShareJsHandler extends DelegatedJsHandler<ShareParams, ChannelResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Checks SHARE, not SHARE_IMAGE: it returns 1 when an adapter exists and enables it, and
        // the superclass type otherwise.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.SHARE) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().share(args(), this);
        }
    }
}
