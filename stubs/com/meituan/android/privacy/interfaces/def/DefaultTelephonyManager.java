// Stand-in for the privacy SDK's DefaultTelephonyManager (missing from the tree): PrivacyFactory's default MtTelephonyManager, holding the caller's context and tag.
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;

public class DefaultTelephonyManager extends BaseDelegate implements MtTelephonyManager {
    public DefaultTelephonyManager(Context context, String tag) {
        super(context, tag);
    }
}
