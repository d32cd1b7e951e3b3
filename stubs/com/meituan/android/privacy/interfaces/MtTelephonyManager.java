// Stand-in for the privacy SDK's MtTelephonyManager (missing from the tree): the guarded TelephonyManager type PrivacyProvider hands out; none of its members is called in this app.
package com.meituan.android.privacy.interfaces;

public interface MtTelephonyManager {
}
