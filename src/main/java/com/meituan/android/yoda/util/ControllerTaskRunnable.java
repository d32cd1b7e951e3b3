/*
 * Runnable whose run passes the held YodaCallbackController to the static
 * YodaCallbackController.runControllerTask; instances come only from create.
 */
package com.meituan.android.yoda.util;

final class ControllerTaskRunnable implements Runnable {

    private final YodaCallbackController target;

    private ControllerTaskRunnable(YodaCallbackController target) {
        this.target = target;
    }

    public static Runnable create(YodaCallbackController target) {
        return new ControllerTaskRunnable(target);
    }

    @Override
    public void run() {
        YodaCallbackController.runControllerTask(target);
    }
}
