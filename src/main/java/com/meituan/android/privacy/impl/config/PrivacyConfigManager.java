/*
 * Supplies permission configs to ConfigCenter as one process-wide instance. getConfig reads them
 * through ConfigStore when a context is available. getConfigWithFallback chains two config sources
 * and never returns null.
 */
package com.meituan.android.privacy.impl.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.config.ConfigCenter;
import com.meituan.android.privacy.interfaces.config.PermissionConfig;

public class PrivacyConfigManager implements ConfigCenter.ConfigProvider {

    private PrivacyConfigManager() {

    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the instance
     * lazily through JVM class initialization.
     */
    private static class InstanceHolder {
        static PrivacyConfigManager instance = new PrivacyConfigManager();
    }

    public static PrivacyConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null IDs become empty strings. privacyConfig2, when given, is tried first, then
     * privacyConfig. If both return null, an empty PermissionConfig is returned.
     */
    public static PermissionConfig getConfigWithFallback(String businessId, String permissionId,
            @NonNull PrivacyConfig privacyConfig, @Nullable PrivacyConfig privacyConfig2) {
        if (businessId == null) {
            businessId = "";
        }
        if (permissionId == null) {
            permissionId = "";
        }
        PermissionConfig configData = null;
        if (privacyConfig2 != null) {
            configData = privacyConfig2.getConfig(businessId, permissionId);
        }
        if (configData == null) {
            configData = privacyConfig.getConfig(businessId, permissionId);
        }
        if (configData == null) {
            configData = new PermissionConfig();
        }
        return configData;

    }

    @Override
    public PermissionConfig getConfig(String configKey, String businessId, String permissionId) {
        PermissionConfig config;
        // Without a context from PermissionGuard the store can't be opened, so the default config
        // is returned instead.
        Context context = PermissionGuard.InstanceHolder.instance.getContext(null);
        if (context == null) {
            config = PermissionConfig.defaultConfig();
        } else {
            ConfigStore store = ConfigStore.getInstance(context);
            // The config set for configKey is fetched with false as its second argument, then
            // searched by business and permission ID.
            config = store.findConfig(store.getConfigSet(configKey, false), businessId, permissionId);
        }
        return config;
    }
}
