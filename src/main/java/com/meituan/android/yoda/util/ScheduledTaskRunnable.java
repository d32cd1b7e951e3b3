/*
 * Runnable whose run hands the held YodaController to the static YodaController.runScheduledTask;
 * built only through create.
 */
package com.meituan.android.yoda.util;

final class ScheduledTaskRunnable implements Runnable {

    private final YodaController target;

    private ScheduledTaskRunnable(YodaController target) {
        this.target = target;
    }

    public static Runnable create(YodaController target) {
        return new ScheduledTaskRunnable(target);
    }

    @Override
    public void run() {
        YodaController.runScheduledTask(target);
    }
}
