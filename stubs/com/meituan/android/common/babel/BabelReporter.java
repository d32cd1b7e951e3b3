// Stand-in for the Babel SDK's BabelReporter (not served): a tagged text report, kept locally through Babel.
package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;

public class BabelReporter {
    public static void init(Context context) {
        Babel.init(context);
    }

    public static void report(String tag, String content) {
        Babel.log(new Log.Builder(content).tag(tag).build());
    }
}
