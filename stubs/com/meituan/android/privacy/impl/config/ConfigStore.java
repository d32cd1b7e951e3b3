// Stand-in for the privacy SDK's ConfigStore (missing from the tree): business display configs come from the config server, which is not available, so none is known.
package com.meituan.android.privacy.impl.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore {
    private static volatile ConfigStore instance;

    private final Map<String, BusinessConfig> businessConfigs = new ConcurrentHashMap<>();

    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /** 没有该业务的配置时返回 null */
    public BusinessConfig getBusinessConfig(String businessId) {
        return businessId == null ? null : businessConfigs.get(businessId);
    }

    public static class BusinessConfig {
        public String businessName;
        private final Map<String, String> useDescriptions = new ConcurrentHashMap<>();

        public String getUseDescription(String permission) {
            return permission == null ? null : useDescriptions.get(permission);
        }
    }
}
