// Stand-in for MTGuard's MTGuardUtils (missing from the tree): readiness answers from MTGuard's init state.
package com.meituan.android.common.mtguard.utils;

import com.meituan.android.common.mtguard.MTGuard;

public class MTGuardUtils {
    public static boolean isReady() {
        return MTGuard.initSuccess;
    }

    /** 点击采集只在 MTGuard 初始化成功后进行 */
    public static boolean canCollectClicks() {
        return MTGuard.initSuccess;
    }
}
