// Stand-in for the privacy SDK's DefaultWifiManager (missing from the tree): PrivacyFactory's default MtWifiManager, holding the caller's context and tag.
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.MtWifiManager;

public class DefaultWifiManager extends BaseDelegate implements MtWifiManager {
    public DefaultWifiManager(Context context, String tag) {
        super(context, tag);
    }
}
