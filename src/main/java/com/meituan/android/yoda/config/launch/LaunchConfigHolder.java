/*
 * Holds the launch configuration. getConfig returns the config set by the caller, or the default
 * taken once from YodaSdk when this class loads. Passing null to setConfig, or calling reset,
 * returns to that default.
 */
package com.meituan.android.yoda.config.launch;

import android.support.annotation.Nullable;

import com.meituan.android.yoda.YodaSdk;

public class LaunchConfigHolder {

    private static LaunchConfig defaultConfig = YodaSdk.getDefaultLaunchConfig();

    private static LaunchConfig customConfig;

    private LaunchConfigHolder() {
    }

    public static LaunchConfig getConfig() {
        return customConfig == null ? defaultConfig : customConfig;
    }

    /**
     * 注:清空config为库内的默认config，不再是用户传入的config
     */
    public static void reset() {
        customConfig = null;
    }

    public static void setConfig(@Nullable LaunchConfig launchConfig) {
        reset();
        customConfig = launchConfig;
    }

}
