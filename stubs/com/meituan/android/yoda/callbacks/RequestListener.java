// Stand-in for the verification SDK's request callback with a start hook (com.meituan.android.yoda.callbacks.RequestListener), missing from the tree.
package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.ResponseListener;

public interface RequestListener<T> extends ResponseListener<T> {
    void onVerifyStart(String requestCode);
}
