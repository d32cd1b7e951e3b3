// Stand-in for the verification SDK's messenger host (com.meituan.android.yoda.callbacks.MessengerHost), missing from the tree.
package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.WebViewMessenger;

public interface MessengerHost {
    void addMessenger(WebViewMessenger messenger);

    void removeMessenger(WebViewMessenger messenger);
}
