// Stand-in for Meituan's com.sankuai.common.utils.ContextUtils (bundled SDK not in the tree, not served by any registry).
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    /** False for null and for a finishing or destroyed activity. */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
