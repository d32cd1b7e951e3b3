/*
 * Forwards payment requests to the native adapter with the parsed PaymentParams, and this handler
 * receives the OrderResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.TitansAdapterProvider;
import com.dianping.titansadapter.TitansAdapter;
import com.dianping.titansmodel.OrderResult;
import com.dianping.titansmodel.apimodel.PaymentParams;

public class PayJsHandler extends DelegatedJsHandler<PaymentParams, OrderResult> {
    @Override
    public boolean isApiSupported() {
        return TitansAdapterProvider.getAdapter() != null;
    }

    @Override
    public int jsHandlerType() {
        // The fallback here is a fixed 2 rather than the superclass's type, so a missing adapter
        // or a disabled PAY gives 2.
        return TitansAdapterProvider.getAdapter() != null && TitansAdapterProvider.getAdapter().isNativeHandlerEnabled(TitansAdapter.PAY) ? 1 : 2;
    }

    @Override
    public void exec() {
        if (TitansAdapterProvider.getAdapter() != null) {
            TitansAdapterProvider.getAdapter().pay(args(), this);
        }
    }
}
