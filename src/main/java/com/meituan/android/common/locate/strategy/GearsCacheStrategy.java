/*
 * Decides whether the gears cache may use its database, as one process-wide instance. It keeps the
 * set of guids that asked for no-DB mode, and reports the database as off only while the
 * CommonConfig no-DB switch is on and that set is non-empty.
 */
package com.meituan.android.common.locate.strategy;

import android.content.Context;

import com.meituan.android.common.locate.reporter.CommonConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GearsCacheStrategy {
    /**
     * Copy of the map size, so isUseDb can read it without locking; only setNoUseDBMode writes it.
     */
    private volatile int mNoUseDBModeCount = 0;
    private Map<String, Boolean> mNoUseDBModeMap = new ConcurrentHashMap<>();
    private Context mContext;

    private static volatile GearsCacheStrategy mGearsCacheStrategy;

    private GearsCacheStrategy(Context context) {
        this.mContext = context;
    }

    public static GearsCacheStrategy getInstance(Context context) {
        if (mGearsCacheStrategy == null) {
            synchronized (GearsCacheStrategy.class) {
                if (mGearsCacheStrategy == null) {
                    mGearsCacheStrategy = new GearsCacheStrategy(context);
                }
            }
        }
        return mGearsCacheStrategy;
    }

    public boolean isUseDb() {
        // Example: switch on with two guids registered gives false; switch off, or zero guids,
        // gives true.
        return !CommonConfig.getInstance(mContext).isNoUseDbMode() || mNoUseDBModeCount <= 0;
    }

    public synchronized void setNoUseDBMode(String guid, boolean isNoUseDBMode) {
        if (isNoUseDBMode) {
            mNoUseDBModeMap.put(guid, true);
        } else {
            mNoUseDBModeMap.remove(guid);
        }
        // Duplicate puts or removals of one guid leave the count unchanged.
        mNoUseDBModeCount = mNoUseDBModeMap.size();
    }

    private GearsCacheStrategy() {}
}
