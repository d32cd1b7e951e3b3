/*
 * Holds integer codes, source numbers and message strings used as status values; the class has no
 * methods and no state beyond these constants. The constants fall into groups by prefix: CODE_
 * numbers, CODE_A from 1 to 33, CODE_B from 34 to 61, seven negative ERROR_NEG values, four SOURCE
 * numbers and seven MSG strings. Many values repeat across groups, so a bare int cannot show which
 * constant produced it; the group has to be known from where the value is used.
 */
package com.meituan.android.obf.mtguard;

/**
 * 状态码
 */
public final class StatusCode {

    /**
     * CODE_1 to CODE_4 equal CODE_A1 to CODE_A4, so one switch over these ints cannot use two of
     * them as separate case labels, because duplicate labels do not compile.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    /**
     * The CODE_ series jumps from 4 to 10, then runs 10 to 24, 30 to 33 and 40 to 54. CODE_10 to
     * CODE_24 and CODE_30 to CODE_33 hold the same values as the matching CODE_A constants.
     */
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    /**
     * CODE_40 to CODE_54 share their values with CODE_B40 to CODE_B54.
     */
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;
    public static final int CODE_50 = 50;
    public static final int CODE_51 = 51;
    public static final int CODE_52 = 52;
    public static final int CODE_53 = 53;
    public static final int CODE_54 = 54;
    /**
     * The A series runs without gaps from 1 to 33, and the B series continues from 34 to 61, so
     * together they cover every value from 1 to 61 exactly once.
     */
    public static final int CODE_A1 = 1;
    public static final int CODE_A2 = 2;
    public static final int CODE_A3 = 3;
    public static final int CODE_A4 = 4;
    public static final int CODE_A5 = 5;
    public static final int CODE_A6 = 6;
    public static final int CODE_A7 = 7;
    public static final int CODE_A8 = 8;
    public static final int CODE_A9 = 9;
    public static final int CODE_A10 = 10;
    public static final int CODE_A11 = 11;
    public static final int CODE_A12 = 12;
    public static final int CODE_A13 = 13;
    public static final int CODE_A14 = 14;
    public static final int CODE_A15 = 15;
    public static final int CODE_A16 = 16;
    public static final int CODE_A17 = 17;
    public static final int CODE_A18 = 18;
    public static final int CODE_A19 = 19;
    public static final int CODE_A20 = 20;
    public static final int CODE_A21 = 21;
    public static final int CODE_A22 = 22;
    public static final int CODE_A23 = 23;
    public static final int CODE_A24 = 24;
    public static final int CODE_A25 = 25;
    public static final int CODE_A26 = 26;
    public static final int CODE_A27 = 27;
    public static final int CODE_A28 = 28;
    public static final int CODE_A29 = 29;
    public static final int CODE_A30 = 30;
    public static final int CODE_A31 = 31;
    public static final int CODE_A32 = 32;
    public static final int CODE_A33 = 33;
    public static final int CODE_B34 = 34;
    public static final int CODE_B35 = 35;
    public static final int CODE_B36 = 36;
    public static final int CODE_B37 = 37;
    public static final int CODE_B38 = 38;
    public static final int CODE_B39 = 39;
    public static final int CODE_B40 = 40;
    public static final int CODE_B41 = 41;
    public static final int CODE_B42 = 42;
    public static final int CODE_B43 = 43;
    public static final int CODE_B44 = 44;
    public static final int CODE_B45 = 45;
    public static final int CODE_B46 = 46;
    public static final int CODE_B47 = 47;
    public static final int CODE_B48 = 48;
    public static final int CODE_B49 = 49;
    public static final int CODE_B50 = 50;
    public static final int CODE_B51 = 51;
    public static final int CODE_B52 = 52;
    public static final int CODE_B53 = 53;
    public static final int CODE_B54 = 54;
    public static final int CODE_B55 = 55;
    public static final int CODE_B56 = 56;
    public static final int CODE_B57 = 57;
    public static final int CODE_B58 = 58;
    public static final int CODE_B59 = 59;
    public static final int CODE_B60 = 60;
    public static final int CODE_B61 = 61;
    /**
     * All fields are static final primitives or string literals, so they are compile-time
     * constants that javac copies into each class that uses them; a changed value here reaches a
     * caller only when that caller is recompiled too.
     */
    public static final int ERROR_NEG_1001 = -1001;
    public static final int ERROR_NEG_1002 = -1002;
    public static final int ERROR_NEG_2001 = -2001;
    public static final int ERROR_NEG_2003 = -2003;
    /**
     * Messages sit between the negative codes by declaration order alone; nothing in this class
     * ties a message to a code.
     */
    public static final String MSG_NO_INIT = "mtg no init";
    public static final int ERROR_NEG_3001 = -3001;
    public static final String MSG_UNKNOWN_ERROR = "unknown error";
    public static final int ERROR_NEG_3002 = -3002;
    public static final String MSG_REQUEST_ERROR = "request error";
    public static final int ERROR_NEG_3003 = -3003;
    public static final String MSG_RESPONSE_ERROR = "response error";
    /**
     * SOURCE_1 to SOURCE_4 reuse the values 1 to 4, the same as CODE_1 and CODE_A1 onward, so
     * these numbers alone cannot be told apart from those codes.
     */
    public static final int SOURCE_1 = 1;
    public static final int SOURCE_2 = 2;
    public static final int SOURCE_3 = 3;
    public static final int SOURCE_4 = 4;
    /**
     * 构建本地ID失败
     */
    public static final String MSG_BUILD_LOCAL_ID_ERROR = "build local id error";
    /**
     * 成功获取ID
     * 1、从服务器获取成功
     */
    public static final String MSG_XID_FROM_SERVER = "get xid from server";
    /**
     * 2、从缓存获取成功
     */
    public static final String MSG_XID_FROM_CACHE = "get xid from cache";
}
