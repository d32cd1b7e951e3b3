// Stand-in for the locate SDK's mtbf PaddingNode (missing from the tree): one step of the upload-content chain.
package com.meituan.android.common.locate.mtbf.spec;

public interface PaddingNode<T> {
    void proceed(T object);
}
