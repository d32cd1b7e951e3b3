/*
 * Loads the quick-report configuration once on cold start and guards the load with the shared
 * QuickReportConfigManager.isLoadingConfig flag. The work is handed to
 * StatisticsHandler.getConfig: it first reads the stored file into memory, then asks the server
 * for a newer version. The listener clears the flag when the update ends.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;

public class ColdLaunch {

    /**
     * Runs when updateConfig reports it is finished, so a later cold or hot launch can start a new
     * load.
     */
    private QuickReportConfigManager.UpdateConfigListener updateConfigListener = new QuickReportConfigManager.UpdateConfigListener() {
        @Override
        public void onUpdateFinished() {
            QuickReportConfigManager.isLoadingConfig = false;
        }
    };


    private ColdLaunch() {
    }

    public static final ColdLaunch getInstance() {
        return InnerClass.INSTANCE;
    }

    /**
     * 冷启动时，内存只加载一次配置
     * @param context context
     * @param env env
     */
    public void loadConfig(final Context context, final IEnvironment env) {

        // 正在读取配置，不重新读取
        if (QuickReportConfigManager.isLoadingConfig) {
            return;
        }

        // 改变状态
        QuickReportConfigManager.isLoadingConfig = true;

        // The file is read first so the stored configuration is in memory before updateConfig
        // compares versions against it.
        StatisticsHandler.getInstance().getConfig(new Runnable() {
            @Override
            public void run() {
                // 将本地文件中的配置读入到内存
                QuickReportConfigManager.getInstance().readConfigToMemory(context);
                // 请求更新config
                QuickReportConfigManager.getInstance().updateConfig(context, env, updateConfigListener);
            }
        });
    }

    private static class InnerClass {
        private static final ColdLaunch INSTANCE = new ColdLaunch();
    }
}
