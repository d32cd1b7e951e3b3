// Stand-in for the locate SDK's IBaseData (missing from the tree): one scanned Wi-Fi access point, as a MAC number and a signal strength.
package com.meituan.android.common.locate.wifi;

public interface IBaseData {
    long getMac();

    int getStrength();
}
