// Stand-in for the verification SDK's request callback (com.meituan.android.yoda.interfaces.RequestListener), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface RequestListener<T> extends ResponseListener<T> {
}
