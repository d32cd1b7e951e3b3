// Stand-in for the locate SDK's FakeMainThread (missing from the tree): the handler on which SimpleAsyncTask delivers results, here the main looper.
package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;

public class FakeMainThread {
    private static final FakeMainThread INSTANCE = new FakeMainThread();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FakeMainThread getInstance() {
        return INSTANCE;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
