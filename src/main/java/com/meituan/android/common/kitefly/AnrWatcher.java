/*
 * Watches the main thread for messages that run too long. It installs a Printer on the main
 * Looper, but only when none is set there already. Each line the Looper prints at the start of a
 * message posts a delayed check on a background thread, and every other line cancels it. So the
 * listener fires only when a single main-thread message is still running ANR_DELAY ms after it
 * began. A single shared instance is created lazily through the holder class.
 */
package com.meituan.android.common.kitefly;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import java.lang.reflect.Field;

public class AnrWatcher {
    /**
     * A message still running 4950 ms after its start line triggers the listener.
     */
    private static final long ANR_DELAY = 4950L;
    private static final String START = ">>>>> Dispatching";
    Handler handler;
    Runnable mRunnable;
    private HandlerThread mAnrCheckThread = new HandlerThread("log");
    OnAnrTriggeredListener onAnrTriggeredListener;
    private Printer mPrinter;

    public static AnrWatcher getInstance() {
        return SingletonHolder.anrWatcher;
    }

    private void init() {
        try {
            mAnrCheckThread = new HandlerThread("kitefly_check");
            mAnrCheckThread.start();
            handler = new Handler(mAnrCheckThread.getLooper());
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Read on the check thread; until a listener is set, a timeout is ignored.
                        if (onAnrTriggeredListener != null) {
                            onAnrTriggeredListener.onAnrTriggered();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // If the field is unreadable, reflectObject yields null and the printer is still
            // installed; an existing printer is never replaced.
            Printer object = reflectObject(Looper.getMainLooper(), "mLogging");
            if (object == null) {
                mPrinter = new KiteflyPrinter();
                Looper.getMainLooper().setMessageLogging(mPrinter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any reflection failure; the unchecked cast means a wrong type fails at the
     * caller's assignment, inside init's try.
     */
    private static <T> T reflectObject(Object target, String fieldName) {
        T ret = null;
        try {
            Field declaredField = target.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            ret = (T) declaredField.get(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setOnAnrTriggeredListener(OnAnrTriggeredListener onAnrTriggeredListener) {
        this.onAnrTriggeredListener = onAnrTriggeredListener;
    }

    private AnrWatcher() {
        init();
    }

    interface OnAnrTriggeredListener {
        public abstract void onAnrTriggered();
    }

    class KiteflyPrinter implements Printer {
        @Override
        public void println(String s) {
            try {
                // Only the start line schedules the check; any later line, such as the
                // end-of-message line, removes it before it can run.
                if (s.startsWith(START)) {
                    handler.postDelayed(mRunnable, ANR_DELAY);
                } else {
                    handler.removeCallbacks(mRunnable);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, which also starts the check thread and installs the
         * printer.
         */
        private static final AnrWatcher anrWatcher = new AnrWatcher();
    }
}
