/*
 * Fetches the raw call factory registered under the "oknv" key from CallFactorySingleton on first
 * request and caches it for all later callers, whatever context they pass.
 */
package com.sankuai.android.share.request;

import android.content.Context;

import com.meituan.android.singleton.CallFactorySingleton;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * 提供请求用的 RawCall Factory
 */

public class RawCallFactoryProvider {

    private static RawCall.Factory factory;

    public static RawCall.Factory getCallFactory(Context context) {
        if (factory == null) {
            synchronized (RawCallFactoryProvider.class) {
                if (factory == null) {
                    factory = CallFactorySingleton.getCallFactory("oknv");
                }
            }
        }
        return factory;
    }
}
