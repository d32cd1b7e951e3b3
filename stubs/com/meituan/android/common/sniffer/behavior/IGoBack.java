// Stand-in for the Sniffer SDK's IGoBack (not served): told when the user goes back to an earlier page.
package com.meituan.android.common.sniffer.behavior;

public interface IGoBack {
    void onBack();
}
