// Stand-in for the OPPO push SDK's PushCallback (com.coloros.mcssdk, not served): registration result.
package com.coloros.mcssdk.callback;

public interface PushCallback {
    void onRegister(int code, String registerId);
}
