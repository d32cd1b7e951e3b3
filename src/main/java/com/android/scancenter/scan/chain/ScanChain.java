/*
 * Runs an ordered list of ScanChecker steps. Each step receives a new ScanChain that points at the
 * next index and continues by calling proceed on it. Every link shares the same context, callback
 * and settings unchanged. The result is whatever the current checker returns, which for a checker
 * that proceeds is the result of the steps after it.
 */
package com.android.scancenter.scan.chain;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.setting.ScanSettings2;

import java.util.List;

/**
 * 设计为单个提供所有上下文信息给使用者
 */
public class ScanChain implements ScanChecker.ChainContext {

    private final int index;
    private final List<ScanChecker> checkers;

    @NonNull
    private final Context appContext;
    private final ScanCallback2 callback;
    private final ScanSettings2 setting;

    public ScanChain(int index, List<ScanChecker> checkers, @NonNull Context appContext, ScanCallback2 callback, ScanSettings2 setting) {
        this.index = index;
        this.checkers = checkers;
        this.appContext = appContext;
        this.callback = callback;
        this.setting = setting;
    }


    @Override
    public boolean proceed() {
        // With three checkers, proceed at index 0 runs checker 0 with the link at index 1, and so
        // on, until the link at index 3 returns true. An empty list returns true at once.
        if (index < checkers.size()) {
            // next chain
            ScanChain next = new ScanChain(index + 1, checkers, appContext, callback, setting);

            // execute current checker
            ScanChecker interceptor = checkers.get(index);
            boolean result = interceptor.check(next);
            return result;
        }
        return true;
    }

    @Override
    public ScanCallback2 getCallback() {
        return callback;
    }

    @Override
    public ScanSettings2 getSetting() {
        return setting;
    }

    @NonNull
    @Override
    public Context context() {
        return appContext;
    }

}
