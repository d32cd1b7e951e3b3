/*
 * Coordinates snackbars so that at most one is current and at most one waits as next, each held as
 * a Record with a weak reference to its Callback2 and a duration. show either refreshes the
 * current record, replaces the queued one, or asks the current callback to dismiss; onDismissed
 * then clears the current slot and promotes next through showNext. Timeouts are main-looper
 * Handler messages whose obj is the record, so removeCallbacksAndMessages(record) cancels only
 * that record's timer. Public methods hold lock and identify a snackbar only by callback identity.
 */
package com.sankuai.meituan.android.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SnackbarManager {
    static final int MSG_TIMEOUT = 0;

    private static final int SHORT_DURATION_MS = 2000;
    private static final int LONG_DURATION_MS = 3500;

    private static SnackbarManager instance;

    /**
     * Creates the single shared instance lazily on the first call.
     */
    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    private final Object lock = new Object();
    private final Handler handler;

    private Record next;
    private Record current;

    private SnackbarManager() {
        // Bound to the main looper, so handleTimeout runs on the UI thread whichever thread built
        // the manager; unknown message codes return false.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_TIMEOUT:
                        handleTimeout((Record) message.obj);
                        return true;
                }
                return false;
            }
        });
    }

    private boolean matchesCurrent(Callback2 callback) {
        return current != null && current.matches(callback);
    }

    private boolean matchesNext(Callback2 callback) {
        return next != null && next.matches(callback);
    }


    /**
     * Tries the current record before the queued one; a callback matching neither is ignored.
     */
    public void dismiss(Callback2 callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                dismissRecord(current);
            } else if (matchesNext(callback)) {
                dismissRecord(next);
            }
        }
    }


    public boolean isCurrent(Callback2 callback) {
        synchronized (lock) {
            return matchesCurrent(callback);
        }
    }


    public boolean isCurrentOrNext(Callback2 callback) {
        synchronized (lock) {
            return matchesCurrent(callback) || matchesNext(callback);
        }
    }

    public void onDismissed(Callback2 callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                current = null;
                if (next != null) {
                    // Show the next snackbar if one is queued
                    showNext();
                }
            }
        }
    }

    /**
     * resumeTimeout and restartTimeout both start the full duration again from now, and
     * cancelTimeout removes the pending timer.
     */
    public void resumeTimeout(Callback2 callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public void restartTimeout(Callback2 callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /**
     * Maps the duration code to milliseconds, e.g. LENGTH_SHORT to 2000, LENGTH_LONG to 3500 and
     * 5000 to 5000, then replaces any pending timeout for r. LENGTH_INDEFINITE returns before
     * anything is removed, so nothing is scheduled.
     */
    private void scheduleTimeout(Record r) {
        int durationMs;
        if (r.duration == SnackbarBuilder.LENGTH_INDEFINITE) {
            return;
        } else if (r.duration == SnackbarBuilder.LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        } else if (r.duration == SnackbarBuilder.LENGTH_LONG) {
            durationMs = LONG_DURATION_MS;
        } else {
            durationMs = r.duration;
        }
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, r), durationMs);
    }

    /**
     * If the callback is current, its duration is updated and its timer restarted without showing
     * it again. Otherwise the record lands in next and replaces any record queued before.
     */
    public void show(int duration, Callback2 callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            } else if (matchesNext(callback)) {
                next.duration = duration;
            } else {
                next = new Record(duration, callback);
            }
            // While the current callback is alive, it is asked to dismiss and next waits for
            // onDismissed; when nothing is current or its callback was collected, next is shown at
            // once.
            if(current != null && dismissRecord(current)) {
                return;
            } else {
                current = null;
                showNext();
            }
        }
    }

    /**
     * When the queued callback has been collected, the current slot stays empty. No timeout is
     * scheduled here; one starts when resumeTimeout or restartTimeout is called for the callback,
     * or when show is repeated for it.
     */
    private void showNext() {
        if (next != null) {
            current = next;
            next = null;
            final Callback2 callback = current.callbackRef.get();
            if (callback != null) {
                callback.show();
            } else {
                current = null;
            }
        }
    }

    /**
     * Returns false when the callback was collected, so show treats the slot as free.
     */
    private boolean dismissRecord(Record record) {
        final Callback2 callback = record.callbackRef.get();
        if (callback != null) {
            // Make sure we remove any timeouts for the snackbar
            handler.removeCallbacksAndMessages(record);
            // current stays set here; onDismissed clears it once the snackbar reports that it is
            // gone.
            callback.dismiss();
            return true;
        } else {
            return false;
        }
    }

    public void cancelTimeout(Callback2 callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    /**
     * Ignores timeouts for records that have already left both slots.
     */
    void handleTimeout(Record r) {
        synchronized (lock) {
            if(current == r || next == r) {
                dismissRecord(r);
            }
        }
    }

    private static class Record {
        WeakReference<Callback2> callbackRef;
        int duration;

        Record(int duration, Callback2 callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = duration;
        }

        /**
         * A null callback never matches, and neither does a collected one, because get() then
         * returns null.
         */
        boolean matches(Callback2 callback) {
            return callback != null && callbackRef.get() == callback;
        }
    }

    interface Callback2 {
        void show();

        void dismiss();
    }

}
