// Stand-in for MTGuard's DpidProvider (missing from the tree): the device fingerprint id comes from the native part, so without it there is none ("").
package com.meituan.android.common.mtguard.collect;

import android.content.Context;

import com.meituan.android.common.mtguard.NBridge;

public class DpidProvider {
    private static volatile DpidProvider instance;

    private DpidProvider() {
    }

    public static DpidProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DpidProvider.class) {
                if (instance == null) {
                    instance = new DpidProvider();
                }
            }
        }
        return instance;
    }

    public String getDpid() {
        try {
            Object[] result = NBridge.main3(54, new Object[]{});
            return result == null || result.length == 0 ? "" : String.valueOf(result[0]);
        } catch (Throwable e) {
            return "";
        }
    }
}
