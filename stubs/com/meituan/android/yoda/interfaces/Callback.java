// Stand-in for the verification SDK's result callback (com.meituan.android.yoda.interfaces.Callback), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface Callback<T> {
    void onCallback(T value);
}
