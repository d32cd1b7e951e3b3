/*
 * Holds one process-wide, replaceable location interceptor in a static field; setInterceptor
 * overwrites it, null included, and getInterceptor returns the current one, which is null until
 * set.
 */
package com.meituan.android.privacy.locate;

import com.meituan.mars.android.libmain.MtLocation;

public class LocationInterceptorHolder {
    private static Interceptor2 interceptor;

    public static void setInterceptor(Interceptor2 interceptor2) {
        interceptor = interceptor2;
    }

    public static Interceptor2 getInterceptor() {
        return interceptor;
    }

    public interface Interceptor2 {
        MtLocation intercept(MtLocation loc);
    }
}
