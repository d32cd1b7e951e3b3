/*
 * Sends a request code through NetworkClient.request with the listener as given, with no check of
 * the listener's type and no request code stored on it.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;

public final class PlainVerifyCaller extends BaseCaller {

    private static final String TAG3 = "e";

    public PlainVerifyCaller(FragmentActivity activity, @NonNull ResponseListener<YodaResult> listener) {
        super(activity, listener);
    }

    @Override
    public void verify(String request_code) {
        // Any listener kind is accepted here, unlike ActionCaller, which sends only for a
        // YodaCallback.
        NetworkClient.getInstance().request(request_code, listener);
    }

}
