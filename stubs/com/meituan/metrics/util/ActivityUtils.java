// Stand-in for the Metrics SDK's ActivityUtils (not served): the page name of an activity.
package com.meituan.metrics.util;

import android.app.Activity;

public class ActivityUtils {
    public static String getPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }
}
