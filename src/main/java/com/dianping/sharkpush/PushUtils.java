/*
 * Small static helpers: an int id source that starts at a random value, big-endian decoding of
 * bytes into a long or char, and a 16-bit fold of a string hash.
 */
package com.dianping.sharkpush;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

class PushUtils {

    /**
     * Ids count up from a random start and wrap from Integer.MAX_VALUE to Integer.MIN_VALUE.
     */
    private static final AtomicInteger counter = new AtomicInteger(new Random(System.nanoTime()).nextInt());

    public static int nextId() {
        return counter.getAndIncrement();
    }

    public static long bytesToLong(byte[] byteNum) {
        long value = 0L;
        // Reads exactly the first 8 bytes, most significant first. An array shorter than 8 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (byteNum[i] & 0xff);
        }
        return value;
    }

    public static char bytesToChar(byte[] byteNum) {
        return (char) (((byteNum[0] & 0xff) << 8) | (byteNum[1] & 0xff));
    }

    public static int hashString(String name) {
        int jsf = name.hashCode();
        // XORs the upper and lower 16 bits of the hash, so the result always falls in 0..65535.
        return ((jsf >>> 16) ^ (jsf & 0xffff));
    }
}
