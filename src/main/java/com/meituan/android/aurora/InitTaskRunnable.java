/*
 * Runnable that, when run on an executor, has the Aurora manager persist the given AsyncAction's
 * result through saveMainLooper.
 */
package com.meituan.android.aurora;

final class InitTaskRunnable implements Runnable {

    private final Aurora            manager;
    private final AsyncAction       task;

    private InitTaskRunnable(Aurora manager, AsyncAction task) {
        this.manager = manager;
        this.task = task;
    }

    public static Runnable create(Aurora manager, AsyncAction task) {
        return new InitTaskRunnable(manager, task);
    }

    public void run() {
        manager.saveMainLooper(task);
    }

}
