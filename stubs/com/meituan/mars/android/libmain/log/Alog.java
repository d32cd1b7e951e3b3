// Stand-in for the mars location SDK's Alog (missing from the tree): its log upload needs a server that is not available; e() marks the end of a routine run in logcat.
package com.meituan.mars.android.libmain.log;

import android.util.Log;

public class Alog {
    public static void e() {
        Log.d("Alog", "routine run finished");
    }
}
