/*
 * Lets one object register a single callback that is run once some work is done.
 */
package com.sankuai.meituan.android.knb.listener;

/**
 * 补充完善通知器
 */
public interface CompletionNotifier {
    /**
     * 设置完善监听回调
     */
    void setCompletionListener(final Completion listener);
    /**
     * 完善监听回调
     */
    interface Completion {
        /**
         * Takes no arguments, so the listener gets no result data.
         */
        void onCompleted();
    }
}
