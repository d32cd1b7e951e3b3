// Stand-in for the verification SDK's host plugin (com.meituan.android.yoda.plugins.YodaPlugin, shrunk name plugins.a), missing from the tree: what the host app tells the SDK.
package com.meituan.android.yoda.plugins;

public abstract class YodaPlugin {
    /** 1 线上（默认），其它为线下环境 */
    public int getEnv() {
        return 1;
    }

    /** 宿主的设备标识，空串表示不提供 */
    public String getUuid() {
        return "";
    }
}
