// Stand-in for the Babel log SDK's facade (not served): logs are kept locally (logcat) and handed to the observer attached for their tag; nothing is uploaded.
package com.meituan.android.common.babel;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Babel {
    private static volatile Context context;

    public static void init(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext();
        }
    }

    public static void attach(String type, Observer observer) {
        Subject.getInstance().attach(type, observer);
    }

    /** Real-time log. */
    public static void logRT(com.meituan.android.common.kitefly.Log log) {
        keep("RT", log);
    }

    public static void log(com.meituan.android.common.kitefly.Log log) {
        keep("", log);
    }

    private static void keep(String kind, com.meituan.android.common.kitefly.Log log) {
        if (log == null) {
            return;
        }
        Log.i("babel", kind + " " + log);
        Map<String, Object> map = new HashMap<>(log.toMap());
        map.put("type", log.tag);
        Subject.getInstance().nodifyObservers(map);
    }
}
