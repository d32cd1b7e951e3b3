// Stand-in for the Horn remote-config SDK's HornCallback (not served): receives the config of a registered type.
package com.meituan.android.common.horn;

public interface HornCallback {
    void onChanged(boolean success, String config);
}
