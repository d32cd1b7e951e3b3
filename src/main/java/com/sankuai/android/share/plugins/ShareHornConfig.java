/*
 * Reads two share-related configuration strings from the Horn cache on demand and keeps them in
 * static fields, reached through a single eagerly created instance.
 */
package com.sankuai.android.share.plugins;

import com.meituan.android.common.horn.Horn;

/**
 * 分享Horn配置工具类
 */

public class ShareHornConfig {
    private static final String HORN_KEY_USER_DEFINED = "share_user_defined"; // 分享自定义配置
    private static final String HORN_KEY_BACKFLOW_CONTROL = "share_backflow_control"; // 分享返流控制

    private static String userDefined; // 分享自定义配置
    private static String backflowControl; // 分享返流控制
    private static final ShareHornConfig instance = new ShareHornConfig();

    private ShareHornConfig() {
    }

    public static ShareHornConfig getInstance() {
        return instance;
    }

    /**
     * 获取自定义配置
     *
     * @return 配置文件
     */
    public String getUserDefined() {
        // A null from the cache is not remembered, so each call retries until a non-null string
        // arrives; after that the stored value is returned without reading the cache again, and
        // getBackflowControl follows the same rule.
        if (userDefined == null) {
            userDefined = Horn.accessCache(HORN_KEY_USER_DEFINED);
        }
        return userDefined;
    }

    /**
     * 获取分享返流控制配置文件
     *
     * @return 配置文件
     */
    public String getBackflowControl() {
        if (backflowControl == null) {
            backflowControl = Horn.accessCache(HORN_KEY_BACKFLOW_CONTROL);
        }
        return backflowControl;
    }
}
