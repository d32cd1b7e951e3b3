/*
 * Holds two strings, upgradeCode and upgradeUrl, both null until their setters run; nothing here
 * compares the code against anything or checks the URL's form.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * desc   : 返回更新
 */
public class CheckUpdateBean extends BaseBean {

    private String upgradeCode;
    private String upgradeUrl;

    public CheckUpdateBean() {
    }

    public String getUpgradeCode() {
        return upgradeCode;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeCode(String upgradeCode) {
        this.upgradeCode = upgradeCode;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
}
