// Stand-in for the verification SDK's page result callback (com.meituan.android.yoda.interfaces.FragmentCallback), missing from the tree.
package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.YodaResponseListener;

public interface FragmentCallback extends YodaResponseListener {
    @Override
    default void onCancel(String requestCode) {
    }
}
