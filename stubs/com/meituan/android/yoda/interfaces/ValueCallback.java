// Stand-in for the verification SDK's value callback (com.meituan.android.yoda.interfaces.ValueCallback), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface ValueCallback<T> {
    void onValue(T value);
}
