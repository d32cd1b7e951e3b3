/*
 * Passes a voice-playback request to the native adapter, with LocalIdParams parsed from the page
 * and this handler as the BaseResult2 callback.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.BaseResult2;
import com.dianping.titansmodel.apimodel.LocalIdParams;

public class PlayVoiceJsHandler extends DelegatedJsHandler<LocalIdParams, BaseResult2> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.PLAY_VOICE) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        // Without an adapter, exec neither calls the adapter nor answers the callback.
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().playVoice(args(), this);
        }
    }
}
