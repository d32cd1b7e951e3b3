/*
 * Runnable that captures an InitUnions and an Application and, when run, calls
 * unions._lambda$doInit$0 with that application and does nothing else.
 */
package com.meituan.android.aurora;

import android.app.Application;

final class InitUnionsRunnable implements Runnable {

    private final InitUnions unions;
    private final Application application;

    private InitUnionsRunnable(InitUnions unions, Application application) {
        this.unions = unions;
        this.application = application;
    }

    public static Runnable create(InitUnions unions, Application application) {
        return new InitUnionsRunnable(unions, application);
    }

    @Override
    public void run() {
        unions._lambda$doInit$0(application);
    }
}
