// Stand-in for the privacy SDK's DefaultBluetoothAdapter (missing from the tree): PrivacyFactory's default MtBluetoothAdapter, holding the caller's tag.
package com.meituan.android.privacy.interfaces.def;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;

public class DefaultBluetoothAdapter implements MtBluetoothAdapter {
    private final String tag;

    public DefaultBluetoothAdapter(String tag) {
        this.tag = tag;
    }
}
