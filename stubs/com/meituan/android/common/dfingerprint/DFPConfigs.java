// Stand-in for the dfingerprint DFPConfigs (missing from the tree): process-wide flags of the fingerprint SDK.
package com.meituan.android.common.dfingerprint;

public class DFPConfigs {
    /** 第一次加签时上报耗时 */
    public static volatile boolean isMtgsigFirst = true;
}
