/*
 * Wraps an Android CountDownTimer that reports the remaining whole seconds, as a string, to an
 * InputCompleteListener on each tick and calls an optional CompletionCallback when it ends. The
 * timer is built once in the private constructor, which is reached only through create. start and
 * cancel set the running flag along with the timer, and the flag also goes false on finish, so
 * isRunning tells callers whether a countdown is in progress.
 */
package com.meituan.android.yoda.util;

import android.os.CountDownTimer;

import com.meituan.android.yoda.interfaces.CompletionCallback;
import com.meituan.android.yoda.interfaces.InputCompleteListener;

public class CountDownHelper {

    private CountDownTimer timer;
    private boolean running = false;

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        timer.start();
    }

    public void cancel() {
        running = false;
        timer.cancel();
    }

    private CountDownHelper(final long millisInFuture, long countDownInterval, final InputCompleteListener<String> listener, final CompletionCallback callback) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 4,999 ms left gives "4" and 999 ms gives "0".
                listener.onComplete(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Cleared before the callback runs, so a callback that checks isRunning or calls
                // start again sees the finished state.
                running = false;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        };
    }

    public static CountDownHelper create(final long millisInFuture, long countDownInterval, final InputCompleteListener<String> listener, final CompletionCallback callback) {
        return new CountDownHelper(millisInFuture, countDownInterval, listener, callback);
    }


}
