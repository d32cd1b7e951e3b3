// Stand-in for the verification SDK's fragment factory (com.meituan.android.yoda.interfaces.FragmentDescriptor), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface FragmentDescriptor<T> {
    int getType();

    String getTag();

    T create();
}
