// Stand-in for the verification SDK's plugin registry (com.meituan.android.yoda.plugins.YodaPlugins, shrunk name plugins.d), missing from the tree.
package com.meituan.android.yoda.plugins;

public final class YodaPlugins {
    private static final YodaPlugins INSTANCE = new YodaPlugins();
    private static final YodaPlugin DEFAULT = new YodaPlugin() {
    };
    private static final String HOST_ONLINE = "https://verify.example/";
    private static final String HOST_TEST = "https://verify.test.example/";

    private volatile YodaPlugin plugin = DEFAULT;

    private YodaPlugins() {
    }

    public static YodaPlugins getInstance() {
        return INSTANCE;
    }

    /** 后注册的覆盖先注册的 */
    public void register(YodaPlugin plugin) {
        if (plugin != null) {
            this.plugin = plugin;
        }
    }

    /** 注册完成；本替身无需另做初始化 */
    public void init() {
    }

    public YodaPlugin getNetworkEnvPlugin() {
        return plugin;
    }

    public String getHost() {
        return getNetworkEnvPlugin().getEnv() == 1 ? HOST_ONLINE : HOST_TEST;
    }
}
