// Stand-in for the verification SDK's value callback (com.meituan.android.yoda.interfaces.InputCompleteListener), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface InputCompleteListener<T> {
    void onComplete(T value);
}
