// Stand-in for the Sniffer SDK's IBackground (not served): told when the app goes to background (true) or comes back (false).
package com.meituan.android.common.sniffer.behavior;

public interface IBackground {
    void onBackground(boolean background);
}
