/*
 * Routes fingerprint requests to the native adapter, passing the parsed BusinessParams and this
 * handler to receive the FingerprintResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.FingerprintResult;
import com.dianping.titansmodel.apimodel.BusinessParams;

public class GetFingerprintJsHandler extends DelegatedJsHandler<BusinessParams, FingerprintResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // Both checks are needed: the null test guards the isNativeHandlerEnabled call, and a
        // false answer keeps the superclass's type instead of 1.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.GET_FINGERPRINT) ? 1 : super.jsHandlerType();
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().getFingerprint(args(), this);
        }
    }
}
