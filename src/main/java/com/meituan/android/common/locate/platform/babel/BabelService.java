/*
 * Wraps the Babel logging library in a lazily created singleton that sends real-time log records
 * carrying a fixed token. init must run before getService, which returns null until then.
 */
package com.meituan.android.common.locate.platform.babel;

import android.content.Context;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.concurrent.ConcurrentHashMap;

public class BabelService {
    private static final String KITEFLY_TOKEN = "YOUR_KITEFLY_TOKEN";

    private static volatile BabelService sService;

    private BabelService() {
    }

    public static BabelService getService() {
        return sService;
    }

    public static BabelService init(Context context) {
        // Double-checked locking on the volatile field makes Babel.init run once even with
        // concurrent callers; contexts passed by later calls are ignored.
        if (sService == null) {
            synchronized (BabelService.class) {
                if (sService == null) {
                    sService = new BabelService();
                    Babel.init(context);
                }
            }
        }
        return sService;
    }

    public void report(String tag, ConcurrentHashMap optional) {
        // The tag serves as both builder argument and record tag; lv4LocalStatus is set on every
        // record.
        Babel.logRT(new Log.Builder(tag)
                .tag(tag)
                .optional(optional)
                .lv4LocalStatus(true)
                .token(KITEFLY_TOKEN)
                .build());
    }

    public void reportCategory(String channel, ConcurrentHashMap optional) {
        // Same as report, but the record is also routed to the reporting channel named by channel.
        Babel.logRT(new Log.Builder(channel)
                .tag(channel)
                .optional(optional)
                .reportChannel(channel)
                .lv4LocalStatus(true)
                .token(KITEFLY_TOKEN)
                .build());
    }
}
