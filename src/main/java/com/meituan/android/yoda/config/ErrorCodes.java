/*
 * Classifies integer result codes from verification requests into sets by linear search over fixed
 * arrays. isAllowed accepts any PASS_CODES member, and accepts CATEGORY_CODES members only when
 * DataCache holds a non-GROUP category for the given request code. isWhitelisted accepts members
 * of both arrays with no condition. The Error helpers check the error for null before reading its
 * code.
 */
package com.meituan.android.yoda.config;

import android.text.TextUtils;

import com.meituan.android.yoda.data.DataCache;

public final class ErrorCodes {

    public static final int SUCCESS_CODE = 0;
    public static final int PROCESSING_CODE = 121117;

    private static final int[] PASS_CODES =
            {121001, 121002, 121003, 121005, 121006, 121007, 121018, 121044, 121045, 121049, 121070,
                    121114, 121071, 121099, 121000, 1211111,
                    121123, 121124, 121125, 121126};

    private static final int[] CATEGORY_CODES =
            {121004, 121009, 121010, 121011, 121036, 121040, 121042, 121043, 121046, 121050, 121051,
                    121052, 121053, 121055, 121056, 121114, 121057, 121058, 121061, 121064, 121065,
                    121066, 121067, 121086, 121087, 121088, 121098, 121099, 121094, 121103, 121104,
                    121038};

    private static final int[] SMS_CODES = {
            121080,
            121081,
            121090,
            121091,
            121079,
            121084,
            121095,
            121008,
            121100, 121101, 121102};

    /**
     * Every entry here also appears in SMS_CODES, so a code for which isFailureCode is true also
     * passes isSmsCode.
     */
    private static final int[] FAIL_CODES = {121084, 121100, 121101, 121102, 121079};

    /**
     * Example: 121114 is in both arrays and returns true from the first loop. 121004 passes only
     * when DataCache has an entry for requestCodeIn whose result.data is non-null and whose
     * category is anything but "GROUP". A missing category also passes, because
     * "GROUP".equals(null) is false.
     */
    public static boolean isAllowed(int codeIn, String requestCodeIn) {
        for (int passCode : PASS_CODES) {
            if (passCode == codeIn)
                return true;
        }

        // category codes only count for requests whose category is not GROUP
        if (DataCache.get(requestCodeIn) != null
                && DataCache.get(requestCodeIn).result.data != null && !"GROUP".equals(
                DataCache.get(requestCodeIn).result.data.get("category"))) {
            for (int categoryCode : CATEGORY_CODES) {
                if (categoryCode == codeIn)
                    return true;
            }
        }

        return false;
    }

    public static boolean isWhitelisted(int code) {
        for (int passCode : PASS_CODES) {
            if (passCode == code)
                return true;
        }

        for (int categoryCode : CATEGORY_CODES) {
            if (categoryCode == code)
                return true;
        }

        return false;
    }

    public static boolean isSmsCode(int code) {
        for (int smsCode : SMS_CODES) {
            if (smsCode == code)
                return true;
        }

        return false;
    }

    public static boolean isFailureCode(int errorCode) {
        for (int failureCode : FAIL_CODES) {
            if (failureCode == errorCode)
                return true;
        }

        return false;
    }

    /**
     * True only for a non-null error that carries a non-empty requestCode and whose code equals
     * PROCESSING_CODE.
     */
    public static boolean hasRequestCodeError(com.meituan.android.yoda.retrofit.Error error) {
        return error != null && !TextUtils.isEmpty(error != null ? error.requestCode : null) && (error != null ? error.code : 0) == PROCESSING_CODE;
    }

    public static boolean isIdentityError(com.meituan.android.yoda.retrofit.Error error) {
        return error != null && error.code == 1210000;
    }

    public static boolean isSuccess(int code) {
        return code == SUCCESS_CODE;
    }

}
