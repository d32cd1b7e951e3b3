// Stand-in for the mars location SDK's LocationUtils (missing from the tree): hex encoding of log lines.
package com.meituan.mars.android.libmain.utils;

public class LocationUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String ba2hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
