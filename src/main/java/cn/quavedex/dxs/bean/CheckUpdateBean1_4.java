/*
 * Has the same shape as CheckUpdateBean but with fields version and versionUrl; both stay null
 * until set, since the explicit empty constructor assigns nothing.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * desc   : 返回更新
 */
public class CheckUpdateBean1_4 extends BaseBean {

    private String version;
    private String versionUrl;

    public CheckUpdateBean1_4() {
    }

    public String getVersion() {
        return version;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
