// Stand-in for the megrez engine's MegrezLogUtils (missing from the tree): debug lines to logcat.
package com.meituan.android.common.locate.megrez.library.utils;

import android.util.Log;

public class MegrezLogUtils {
    public static void d(String text) {
        if (text != null) {
            Log.d("megrez", text);
        }
    }
}
