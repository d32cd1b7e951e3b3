// Stand-in for the unionid SDK's DpidCallback (missing from the tree): told when the one id changes.
package com.meituan.android.common.unionid.oneid.cache;

public interface DpidCallback {
    void call(String oneId);
}
