/*
 * Decides on hot start whether to refresh the quick-report configuration from the server. It
 * shares the isLoadingConfig flag with ColdLaunch, so only one of them starts a load while the
 * flag is set. Unlike a cold start, it does not reread the stored file, because that configuration
 * is already in memory.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.utils.FileUtil;

public class HotLaunch {

    /**
     * Clears the shared loading flag once updateConfig reports it is finished.
     */
    private QuickReportConfigManager.UpdateConfigListener updateConfigListener = new QuickReportConfigManager.UpdateConfigListener() {
        @Override
        public void onUpdateFinished() {
            QuickReportConfigManager.isLoadingConfig = false;
        }
    };


    private HotLaunch() {
    }

    public static final HotLaunch getInstance() {
        return InnerClass.INSTANCE;
    }

    /**
     * 热启动时，需要根据当前时间，
     * 决定是否更新配置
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

        StatisticsHandler.getInstance().getConfig(new Runnable() {
            @Override
            public void run() {
                // 判断是否请求服务端
                if (QuickReportConfigManager.getInstance().shouldRequestServer(context) || !FileUtil.hasFile(context, "quick")) {
                    // 请求服务端，更新config
                    QuickReportConfigManager.getInstance().updateConfig(context, env, updateConfigListener);
                } else {
                    // No request is made, so the flag must be cleared here; the listener would
                    // otherwise never run and every later load would be skipped.
                    QuickReportConfigManager.isLoadingConfig = false;
                }
            }
        });

    }

    private static class InnerClass {
        private static final HotLaunch INSTANCE = new HotLaunch();
    }
}
