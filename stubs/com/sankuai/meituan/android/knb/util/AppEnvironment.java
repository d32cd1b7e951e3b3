// Stand-in for KNB's app environment holder (com.sankuai.meituan.android.knb.util.AppEnvironment): keeps the application context.
package com.sankuai.meituan.android.knb.util;

import android.content.Context;

public class AppEnvironment {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void prepare() {
    }

    public static Context getContext() {
        return appContext;
    }
}
