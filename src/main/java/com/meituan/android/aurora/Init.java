/*
 * Deprecated IInit adapter whose onInit and onAsyncInit forward to init and asyncInit hooks that
 * do nothing unless overridden.
 */
package com.meituan.android.aurora;

import android.app.Application;
import android.support.annotation.Keep;

@Keep
@Deprecated
public abstract class Init implements IInit {

    protected int flags = 0;

    public void onAsyncInit(Application application) {
        asyncInit(application);
    }

    public void onInit(Application application) {
        init(application);
    }

    public void setFlags(int flags) {
        // Bits accumulate by OR: setFlags(1) followed by setFlags(4) leaves 5, and no call clears
        // them.
        this.flags = (this.flags | flags);
    }

    @Override
    @Deprecated
    public void init(Application application) {
    }

    @Override
    @Deprecated
    public void asyncInit(Application application) {
    }

    @Override
    public abstract String tag();
}
