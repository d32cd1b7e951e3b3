/*
 * Single yes-or-no allowance check, marked callable from any thread.
 */
package com.meituan.android.privacy.interfaces;

import android.support.annotation.AnyThread;

public interface AllowanceChecker {

    @AnyThread
    boolean isAllowed(boolean cautiousAllow);
}
