// Stand-in for the share SDK's intent helper (util.DensityUtils), which the tree lacks: starts an intent when some app can handle it.
package com.sankuai.android.share.util;

import android.content.Context;
import android.content.Intent;

public final class DensityUtils {
    /** 有应用能处理时启动它并返回 true, 否则返回 false */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        if (context == null || intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
