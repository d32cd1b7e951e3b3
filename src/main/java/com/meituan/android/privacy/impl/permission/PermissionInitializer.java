/*
 * Runs the one-time setup of the permission module for an application. init guards it with a
 * static flag that is set only after initInternal returns, so a setup that throws leaves the flag
 * false and a later call tries again. initInternal hands the initial group config to the guard and
 * loads the stored config. It then registers a provider that returns the shared
 * PermissionRequestFactory, installs PrivacyConfigManager as the config provider, and attaches the
 * activity lifecycle listener. Finally it initializes the factory with the application.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Application;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.impl.config.ConfigStore;
import com.meituan.android.privacy.impl.config.PrivacyConfigManager;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionGuardProvider;
import com.meituan.android.privacy.interfaces.PermissionGuardRegistry;
import com.meituan.android.privacy.interfaces.PrivacyGroup;
import com.meituan.android.privacy.interfaces.config.ConfigProviderHolder;

public class PermissionInitializer {
    private static boolean initialized = false;

    public static void init(Application app, PrivacyGroup concreteConfig) {
        if (initialized) {
            return;
        }
        initInternal(app, concreteConfig);
        initialized = true;
    }

    private static void initInternal(Application app, PrivacyGroup concreteConfig) {
        PermissionGuard.Holder.INSTANCE.setInitConfig(concreteConfig);
        ConfigStore.getInstance(app).load();
        //注册
        PermissionGuardRegistry.register(app, new PermissionGuardProvider() {
            @Nullable
            @Override
            public IPermissionGuard getPermissionGuard() {
                // Looked up on each request rather than captured, so callers always get the
                // current factory singleton.
                return PermissionRequestFactory.getInstance();
            }
        });
        //config provider
        ConfigProviderHolder.provider = PrivacyConfigManager.getInstance();
        //lifecycle listener
        ActivityLifecycleListener.getInstance().register(app);

        PermissionRequestFactory.getInstance().init(app);
    }
}
