// Stand-in for the unionid SDK's IOneIdCallback (missing from the tree): receives the one id, "" when none is known.
package com.meituan.android.common.unionid.oneid.cache;

public interface IOneIdCallback {
    void call(String oneId);
}
