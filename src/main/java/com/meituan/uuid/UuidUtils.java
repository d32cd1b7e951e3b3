/*
 * Static helpers for the identifier code: resolving a context to its application context, and
 * reading a line number from the current thread's stack trace.
 */
package com.meituan.uuid;

import android.content.Context;

class UuidUtils {
    private static final String TAG = "UUIDUtils";

    //ApplicationContext不是每次都能拿到
    static Context toApplicationContext(Context context) {
        // Falls back to the given context, which may be null, when no application context is
        // available.
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }

    static int getCallerLineNumber() {
        return Thread.currentThread().getStackTrace()[2].getLineNumber();
    }

    static void logEvent(Context context, String data, int id, String[] types) {
    }
}
