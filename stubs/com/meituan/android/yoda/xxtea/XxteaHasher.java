// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaHasher), missing from the tree: MD5 of the data in hex (hutool-crypto).
package com.meituan.android.yoda.xxtea;

import cn.hutool.crypto.digest.DigestUtil;

public final class XxteaHasher {
    private XxteaHasher() {
    }

    public static String hash(byte[] data) {
        return DigestUtil.md5Hex(data);
    }
}
