// Stand-in for the uuid SDK's HashUtil (missing from the tree): lowercase hex MD5 of a string, as SignatureVerifier's list holds.
package com.meituan.uuid;

import java.nio.charset.Charset;
import java.security.MessageDigest;

class HashUtil {
    static String hash(String value) {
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
