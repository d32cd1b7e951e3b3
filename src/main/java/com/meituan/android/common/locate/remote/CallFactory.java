/*
 * Keeps one shared RawCall.Factory. getInstance returns null until a factory is set, and a null
 * argument never clears it.
 */
package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactory {
    private static RawCall.Factory sCallFactory;

    public static RawCall.Factory getInstance() {
        return sCallFactory;
    }

    public static void setCallFactory(RawCall.Factory factory) {
        if (null != factory) {
            sCallFactory = factory;
        }
    }
}
