// Stand-in for the share SDK's intent helper (util.DensityUtils), which the tree lacks: tells whether some app can handle an intent.
package com.sankuai.android.share.util;

import android.content.Context;
import android.content.Intent;

public final class DensityUtils {
    /** 有应用能处理该 intent 时返回 true */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context != null && intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }
}
