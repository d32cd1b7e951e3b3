// Stand-in for the privacy SDK's ApiConfig (missing from the tree): per-API switches normally sent by the config server; with no server each API keeps the SDK default, enabled.
package com.meituan.android.privacy.interfaces.config;

public class ApiConfig {
    private final boolean enabled;

    private ApiConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static ApiConfig get(String tag, String permission, String api) {
        return new ApiConfig(true);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
