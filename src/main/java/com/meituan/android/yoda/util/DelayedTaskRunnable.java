/*
 * Runnable that, when run, passes its YodaController to the static YodaController.runDelayedTask;
 * create is the only way to build one.
 */
package com.meituan.android.yoda.util;

final class DelayedTaskRunnable implements Runnable {

    private final YodaController target;

    private DelayedTaskRunnable(YodaController target) {
        this.target = target;
    }

    public static Runnable create(YodaController target) {
        DelayedTaskRunnable instance = new DelayedTaskRunnable(target);
        return instance;
    }

    @Override
    public void run() {
        YodaController.runDelayedTask(target);
    }
}
