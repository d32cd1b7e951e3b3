// Stand-in for the verification SDK's request callback (com.meituan.android.yoda.interfaces.ResponseListener), missing from the tree.
package com.meituan.android.yoda.interfaces;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.retrofit.Error;

public interface ResponseListener<T> {
    void onSuccess(String requestCode, @NonNull T result);

    void onError(String requestCode, @NonNull Error error);
}
