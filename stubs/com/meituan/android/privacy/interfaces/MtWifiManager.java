// Stand-in for the privacy SDK's MtWifiManager (missing from the tree): the guarded WifiManager type PrivacyProvider hands out; none of its members is called in this app.
package com.meituan.android.privacy.interfaces;

public interface MtWifiManager {
}
