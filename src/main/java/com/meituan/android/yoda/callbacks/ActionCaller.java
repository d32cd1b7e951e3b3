/*
 * Sends a request code to NetworkClient.request, but only when the listener is a YodaCallback. The
 * private constructor makes create the only way to build one.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;

public final class ActionCaller extends BaseCaller {

    private static final String TAG6 = "j";

    private ActionCaller(FragmentActivity activity, @NonNull ResponseListener<YodaResult> listener) {
        super(activity, listener);
    }

    public static ActionCaller create(FragmentActivity activity, @NonNull ResponseListener<YodaResult> listener) {
        return new ActionCaller(activity, listener);
    }

    @Override
    public void verify(String request_code) {
        // With any other listener kind nothing is sent and the listener is never called. The
        // request code is stored on the callback before the request starts, so it is already set
        // when a response arrives.
        if (listener instanceof YodaCallback) {
            ((YodaCallback) listener).setRequestCode(request_code);
            NetworkClient.getInstance().request(request_code, listener);
        }
    }

}
