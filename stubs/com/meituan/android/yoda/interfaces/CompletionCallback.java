// Stand-in for the verification SDK's finish callback (com.meituan.android.yoda.interfaces.CompletionCallback), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface CompletionCallback {
    void onComplete();
}
