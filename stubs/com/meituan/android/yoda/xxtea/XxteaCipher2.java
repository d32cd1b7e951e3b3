// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaCipher2), missing from the tree: left native, never re-implemented here.
package com.meituan.android.yoda.xxtea;

public final class XxteaCipher2 {
    private XxteaCipher2() {
    }

    public static native String decrypt(String data, String key);
}
