// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaEncoder), missing from the tree: Base64 text of the data.
package com.meituan.android.yoda.xxtea;

import cn.hutool.core.codec.Base64;

public final class XxteaEncoder {
    private XxteaEncoder() {
    }

    public static String encode(String data) {
        return Base64.encode(data);
    }

    public static String encode(byte[] data) {
        return Base64.encode(data);
    }
}
