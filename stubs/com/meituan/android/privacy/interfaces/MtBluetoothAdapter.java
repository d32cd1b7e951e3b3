// Stand-in for the privacy SDK's MtBluetoothAdapter (missing from the tree): the guarded BluetoothAdapter type PrivacyProvider hands out; none of its members is called in this app.
package com.meituan.android.privacy.interfaces;

public interface MtBluetoothAdapter {
}
