/*
 * Relays log lines coming from native code to listeners kept in one static list. notify calls each
 * listener in registration order, on whatever thread called notify.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.util.ArrayList;

public class LogInfoProvider {
    private static final String TAG = "LogInfoProvider ";

    public interface Listener {
        void onNewInfoGot(String log);
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice. removeListener drops only
     * its first occurrence.
     */
    private static ArrayList<Listener> listeners = new ArrayList<>();

    public static void addListener(Listener mLogInfoListener) {
        listeners.add(mLogInfoListener);
    }

    /**
     * Called from native code with a log line.
     *
     * @param log
     */
    public static void notify(String log) {
        MegrezLogUtils.d(TAG + "native " + "notify log from native:" + log);
        for(Listener listener : listeners) {
            listener.onNewInfoGot(log);
        }
    }

    public static void removeListener(Listener mLogInfoListener) {
        listeners.remove(mLogInfoListener);
    }

}
