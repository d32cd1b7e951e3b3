/*
 * Only getPolicyId must be implemented; the other getters return fixed defaults: "group",
 * disabled, a fixed path and no description.
 */
package com.meituan.android.privacy.interfaces;

/**
 * 描述隐私分组信息
 */
public abstract class PrivacyGroup {
    /**
     * @return 返回隐私分组id
     */
    public abstract int getPolicyId();

    public String getGroupName() {
        return "group";
    }

    public boolean isPolicyEnabled() {
        return false;
    }

    public String getPolicyPath() {
        return "/test/privacy_policy";
    }

    public String getPolicyDescription() {
        return null;
    }
}
