// Stand-in for the privacy SDK's CallResult (missing from the tree): a guarded call's value and the checked exception it caught.
package com.meituan.android.privacy.proxy;

class CallResult {
    final Object value;
    final Exception error;

    CallResult(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }
}
