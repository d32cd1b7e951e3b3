// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaEncryptor), missing from the tree: left native, never re-implemented here.
package com.meituan.android.yoda.xxtea;

public final class XxteaEncryptor {
    private XxteaEncryptor() {
    }

    public static native String encrypt(String data, String key);
}
