// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaCipher), missing from the tree:
// XXTEA of hutool-crypto keyed by the caller's key (the request code), the sealed text in Base64.
package com.meituan.android.yoda.xxtea;

import cn.hutool.crypto.symmetric.XXTEA;

import java.nio.charset.StandardCharsets;

public final class XxteaCipher {
    private XxteaCipher() {
    }

    public static String encrypt(String data, String key) {
        return data == null || key == null ? null : new XXTEA(key.getBytes(StandardCharsets.UTF_8)).encryptBase64(data);
    }

    /** 密钥不对或不是密文时返回 null */
    public static String decrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            return new XXTEA(key.getBytes(StandardCharsets.UTF_8)).decryptStr(data);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
