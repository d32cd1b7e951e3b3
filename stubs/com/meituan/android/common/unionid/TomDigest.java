// Stand-in for the unionid SDK's TomDigest (missing from the tree): lowercase hex MD5 of a string.
package com.meituan.android.common.unionid;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class TomDigest {
    public static String getStringMd5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
