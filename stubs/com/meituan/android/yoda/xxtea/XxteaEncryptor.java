// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaEncryptor), missing from the tree: the same XXTEA as XxteaCipher.
package com.meituan.android.yoda.xxtea;

public final class XxteaEncryptor {
    private XxteaEncryptor() {
    }

    public static String encrypt(String data, String key) {
        return XxteaCipher.encrypt(data, key);
    }
}
