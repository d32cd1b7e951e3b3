/*
 * Shared base for the verify callers: holds the response listener and a weak reference to the
 * starting activity. Subclasses supply verify, which sends a request code; verifyWithCode does
 * nothing unless a subclass overrides it.
 */
package com.meituan.android.yoda.callbacks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.util.ViewUtils;

import java.lang.ref.WeakReference;

abstract class BaseCaller {

    private static final String TAG = "BaseCaller";
    private Context context;
    /**
     * Held weakly so a pending caller does not keep a finished activity in memory.
     */
    private WeakReference<FragmentActivity> activityRef = null;
    protected ResponseListener<YodaResult> listener;

    protected BaseCaller(FragmentActivity activity, ResponseListener<YodaResult> listener) {
        if (activity != null) {
            this.context = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
        }
        this.listener = listener;
    }

    protected FragmentActivity getActivity() {
        // Returns null when no activity was given, when it has been collected, or when ViewUtils
        // reports it invalid.
        return activityRef == null || ViewUtils.isActivityInvalid(activityRef.get()) ? null : activityRef.get();
    }

    public abstract void verify(String request_code);

    /**
     * No-op by default, so calling it on a caller that does not override it sends nothing.
     */
    public void verifyWithCode(String request_code, String validate_code) {

    }

}
