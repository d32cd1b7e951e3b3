/*
 * Keeps one process-wide set of biz keys that callers add and remove, and answers whether motion
 * state and session upload are on. Both checks need at least one key, the matching flag in
 * UserSessionConfig, and that config's approval of the whole current key set.
 */
package com.meituan.android.common.locate.controller;

import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.reporter.UserSessionConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps track of the biz keys of the currently running loaders.
 */
public class RunningLoaderController {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile RunningLoaderController mRunningLoaderController;
    /**
     * A set, so adding the same key twice keeps one entry, and a single removeBizKey drops it.
     */
    private Set<String> mRunningLoaderBizKeys = Collections.synchronizedSet(new HashSet<>());

    private RunningLoaderController() {
    }

    public static RunningLoaderController getInstance() {
        if (mRunningLoaderController == null) {
            synchronized (RunningLoaderController.class) {
                if (mRunningLoaderController == null) {
                    mRunningLoaderController = new RunningLoaderController();
                }
            }
        }
        return mRunningLoaderController;
    }

    private boolean isAllowBiz() {
        return UserSessionConfig.getInstance(ContextProvider.getContext()).isAllowBiz(mRunningLoaderBizKeys);
    }

    public synchronized void addBizKey(String key) {
        mRunningLoaderBizKeys.add(key);
    }

    /**
     * Joins keys with ";" in HashSet iteration order, so {"a","b"} may give "a;b" or "b;a";
     * returns null when the set is empty.
     */
    public synchronized String getBizNames() {
        if (mRunningLoaderBizKeys.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (String bizKey : mRunningLoaderBizKeys) {
            sb.append(bizKey + ";");
        }
        // Drops the trailing separator: "a;" becomes "a".
        if (sb.length() > 1) {
            String abbrStr = sb.substring(0, sb.length() - 1);
            return abbrStr;
        }
        return null;
    }

    public synchronized boolean isOpenMotionState() {
        if (mRunningLoaderBizKeys == null || mRunningLoaderBizKeys.size() == 0)
            return false;
        if (!UserSessionConfig.getInstance(ContextProvider.getContext()).isOpenMotionState())
            return false;
        return isAllowBiz();
    }

    public synchronized boolean isUploadSession() {
        if (mRunningLoaderBizKeys == null || mRunningLoaderBizKeys.size() == 0)
            return false;
        if (!UserSessionConfig.getInstance(ContextProvider.getContext()).isUploadUserSession())
            return false;
        return isAllowBiz();
    }

    public synchronized void removeBizKey(String key) {
        mRunningLoaderBizKeys.remove(key);
    }

}
