// Stand-in for the verification SDK's host page registry (com.meituan.android.yoda.callbacks.HostCallbacks), missing from the tree.
package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.YodaPageCallback;

public interface HostCallbacks {
    void add(YodaPageCallback callback);

    boolean remove(YodaPageCallback callback);
}
