package com.sankuai.meituan.android.knb.listener;

/**
 * 时间监听器
 */
public interface DurationListener {
    /**
     * 开始处理时回调
     * @param startTime 开始时间
     */
    void onStart(long startTime);
    /**
     * 是否停止时间监听 (提前终止)
     * @param pauseTime 停止时间
     * @return true表示终止，false表示不终止
     */
    boolean shouldStop(long pauseTime);
    /**
     * 完成时回调
     * @param endTime 完成时间
     */
    void onEnd(long endTime);
}
