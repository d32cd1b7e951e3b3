/*
 * Runnable whose run passes the held YodaController to the static YodaController.runTimedTask;
 * built only through create.
 */
package com.meituan.android.yoda.util;

final class TimedTaskRunnable implements Runnable {

    private final YodaController target;

    private TimedTaskRunnable(YodaController target) {
        this.target = target;
    }

    public static Runnable create(YodaController target) {
        return new TimedTaskRunnable(target);
    }

    @Override
    public void run() {
        YodaController.runTimedTask(target);
    }
}
