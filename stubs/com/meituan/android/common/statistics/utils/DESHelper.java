// Stand-in for the statistics SDK's DESHelper (not served): its key is hidden in the SDK and is not reproduced, so both calls fail (null) as their callers handle.
package com.meituan.android.common.statistics.utils;

public class DESHelper {
    public static String encrypt(String text) {
        return null;
    }

    public static String decrypt(String text) {
        return null;
    }
}
