// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaEncoder), missing from the tree: left native, never re-implemented here.
package com.meituan.android.yoda.xxtea;

public final class XxteaEncoder {
    private XxteaEncoder() {
    }

    public static native String encode(String data);
    public static native String encode(byte[] data);
}
