/*
 * Routes a first verification result. When the data's "type" parses to 1 or 71 and a valid
 * activity exists, it saves the result, itself and the outer listener in CallbackStore under the
 * request code, then opens the matching action's fragment. Otherwise it forwards the result's
 * error, or, when there is none, shows a prompt and reports a data-parse error. onError forwards
 * errors unchanged to the outer listener.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ActionFactory;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallbackHolder;
import com.meituan.android.yoda.data.CallbackStore;
import com.meituan.android.yoda.model.prompt.PromptManager;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ResultCallback extends YodaCallback {

    /**
     * Weak, so a pending callback does not keep a finished activity in memory.
     */
    private WeakReference<FragmentActivity> activityRef;
    private YodaResponseListener listener;

    public ResultCallback(FragmentActivity activity, YodaResponseListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void onSuccess(String request_code, @NonNull YodaResult result) {
        String type = null;
        Map<String, Object> data = result.data;
        Object detail;
        // The type is read through toString, so any object stored under "type" is accepted here
        // and then parsed.
        if (data != null &&
                (detail = data.get("type")) != null &&
                !TextUtils.isEmpty((type = detail.toString()))) {
            try {
                // A type that fails to parse lands in the catch and falls through to the error
                // handling below.
                int policy = AppUtils.parseInt(type);
                // types 1 and 71 are handed over to their action directly
                if ((policy == 1 || policy == 71) && resolveActivity() != null) {
                    CallbackHolder callbackHolder = new CallbackHolder();
                    callbackHolder.result = result;
                    callbackHolder.callback = this;
                    callbackHolder.listener = listener;
                    // Stored under request_code before the fragment opens, so the entry already
                    // exists when the action starts.
                    CallbackStore.put(request_code, callbackHolder);
                    ActionFactory.createAction(policy).showFragment(0,
                            request_code, resolveActivity(),
                            -1, listener, null);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is also reached when the type is 1 or 71 but no valid activity is left.
        if (result.error != null) {
            if (listener != null) {
                listener.onError(request_code, result.error);
            }
            return;
        } else {
            // With neither a handled type nor an error, the user sees a prompt and the listener
            // still gets a parse error below.
            PromptManager.getInstance().show(AppUtils.getStringOrEmpty(R.string.yoda_compact_data_tips1), this, null);
        }

        if (listener != null) {
            listener.onError(request_code, AppUtils.createDataParseError());
        }
    }

    /**
     * Passed straight on; with a null listener the error is dropped.
     */
    @Override
    public void onError(String request_code, @NonNull com.meituan.android.yoda.retrofit.Error error) {
        if (listener != null) {
            listener.onError(request_code, error);
        }
    }

    @Override
    public FragmentActivity getActivity() {
        // Null once the activity is gone or invalid, which also stops the type 1 and 71 hand-off.
        return resolveActivity();
    }

    private FragmentActivity resolveActivity() {
        return activityRef == null || ViewUtils.isActivityInvalid(activityRef.get()) ? null : activityRef.get();
    }
}
