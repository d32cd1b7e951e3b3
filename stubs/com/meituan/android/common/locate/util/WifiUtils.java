// Stand-in for the locate SDK's WifiUtils (missing from the tree): a BSSID string as the 48-bit number the Wi-Fi cache keys on.
package com.meituan.android.common.locate.util;

public class WifiUtils {
    /** "aa:bb:cc:dd:ee:ff" -> 0xaabbccddeeff; 不合法时为 0 */
    public static long getMac(String bssid) {
        if (bssid == null) {
            return 0;
        }
        String hex = bssid.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
