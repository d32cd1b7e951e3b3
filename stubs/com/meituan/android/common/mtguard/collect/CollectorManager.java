// Stand-in for MTGuard's CollectorManager (missing from the tree): holds the context and preferences the older collectors (BatteryCollector, ScreenCaptureCollector) use.
package com.meituan.android.common.mtguard.collect;

import android.content.Context;

public class CollectorManager {
    public final Context mContext;
    public final DfpSharedPref mDfpSharedPref;

    public CollectorManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDfpSharedPref = new DfpSharedPref(mContext);
    }
}
