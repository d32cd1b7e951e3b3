// Stand-in for the statistics SDK's StatisticsActivityLifecycleCallbacks (not served): automatic page view / page disappear for activities that did not turn them off.
package com.meituan.android.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.AppUtil;

public class StatisticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String key = AppUtil.generatePageInfoKey(activity);
        if (!Statistics.isPageIdentifyDisabled(key)) {
            PageInfoManager.getInstance().addPageInfo(key, null);
        }
        if (!Statistics.isAutoPVDisabled(key)) {
            Statistics.getChannel().writeAutoPageView(key, null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String key = AppUtil.generatePageInfoKey(activity);
        if (!Statistics.isAutoPDDisabled(key)) {
            Statistics.getChannel().writeAutoPageDisappear(key, null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageInfoManager.getInstance().removePageInfo(AppUtil.generatePageInfoKey(activity));
    }
}
