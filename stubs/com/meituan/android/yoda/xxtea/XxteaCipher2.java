// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaCipher2), missing from the tree:
// the voice print page seals its signature with it (a digest keyed by qs), so it gives the XXTEA form of data under key, as XxteaCipher.encrypt.
package com.meituan.android.yoda.xxtea;

public final class XxteaCipher2 {
    private XxteaCipher2() {
    }

    public static String decrypt(String data, String key) {
        return XxteaCipher.encrypt(data, key);
    }
}
