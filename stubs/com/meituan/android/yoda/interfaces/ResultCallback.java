// Stand-in for the verification SDK's confirm callback (com.meituan.android.yoda.interfaces.ResultCallback), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface ResultCallback<T> extends InputCompleteListener<T> {
}
