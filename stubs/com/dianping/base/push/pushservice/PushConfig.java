// Stand-in for the Dianping push SDK's config provider (missing from the tree): the hooks an app overrides for its device id, network, icons, colour, name and default link.
package com.dianping.base.push.pushservice;

public abstract class PushConfig {
    /** 设备 id */
    public String getDeviceId() {
        return "";
    }

    /** 网络信息 */
    public String getNetworkInfo() {
        return "";
    }

    /** 通知大图标 */
    public int c() {
        return 0;
    }

    /** 通知颜色 */
    public int d() {
        return 0;
    }

    /** 通知小图标 */
    public int getSmallIcon() {
        return 0;
    }

    /** App 名称 */
    public String getAppName() {
        return "";
    }

    /** 通知默认打开的链接 */
    public String getDefaultUrl() {
        return "";
    }

    /** 大图标 */
    public int h() {
        return 0;
    }

    public boolean i() {
        return false;
    }
}
