// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaCipher), missing from the tree: left native, never re-implemented here.
package com.meituan.android.yoda.xxtea;

public final class XxteaCipher {
    private XxteaCipher() {
    }

    public static native String encrypt(String data, String key);
    public static native String decrypt(String data, String key);
}
