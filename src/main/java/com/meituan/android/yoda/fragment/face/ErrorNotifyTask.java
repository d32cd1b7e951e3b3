/*
 * Runnable that ResultCallback.onSuccess posts 500 ms after a parameter-error toast when the
 * prompt has no usable livenessAction. It reports code -1 with a parameter-error message to
 * subFragment1's responseListener.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.retrofit.Error;

final class ErrorNotifyTask implements Runnable {
    private final ResultCallback owner;
    private final String text;

    private ErrorNotifyTask(ResultCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public static Runnable create(ResultCallback owner, String text) {
        return new ErrorNotifyTask(owner, text);
    }

    @Override
    public void run() {
        // Does nothing if the sub-fragment or its listener is null by the time the task runs.
        if (owner.owner.subFragment1 != null && owner.owner.subFragment1.responseListener != null) {
            owner.owner.subFragment1.responseListener.onError(text, new Error(-1, "参数错误"));
        }
    }
}
