package com.meituan.metrics.sampler;

import android.app.Activity;

/**
 * 支持 Activity 前后台切换的 Sampler
 */
public interface ActivityAwareSampler {

    // 获取平均 FPS
    double getFps();

    /**
     * Lifecycle hooks; RnFpsSampler implements all three as no-ops.
     */
    void onActivityStart(Activity activity);

    void onPause();

    void onActivityStop(Activity activity);
}
