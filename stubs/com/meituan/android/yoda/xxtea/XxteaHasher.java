// Stand-in for the verification SDK's xxtea routine (com.meituan.android.yoda.xxtea.XxteaHasher), missing from the tree: left native, never re-implemented here.
package com.meituan.android.yoda.xxtea;

public final class XxteaHasher {
    private XxteaHasher() {
    }

    public static native String hash(byte[] data);
}
