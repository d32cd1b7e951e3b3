// Stand-in for the verification SDK's facade (com.meituan.android.yoda.YodaSdk), missing from the tree: only the default launch settings are called.
package com.meituan.android.yoda;

import com.meituan.android.yoda.config.launch.LaunchConfig;

public final class YodaSdk {
    private YodaSdk() {
    }

    public static LaunchConfig getDefaultLaunchConfig() {
        return new LaunchConfig(0);
    }
}
