// Stand-in for the mars location SDK's MainExecutor (missing from the tree): runs tasks on the main looper.
package com.meituan.mars.android.libmain.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainExecutor implements Executor {
    private static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
