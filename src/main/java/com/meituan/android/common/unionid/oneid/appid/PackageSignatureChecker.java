/*
 * Decides whether an installed package is signed with one of a fixed set of signing certificates.
 * getSign asks PackageManager for the package's signatures and returns the first non-null
 * encoding. checkSign turns those bytes into a String, hashes it with TomDigest.getStringMd5 and
 * looks for the result in SIGN_MD5S. Any failure along the way gives false.
 */
package com.meituan.android.common.unionid.oneid.appid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.common.unionid.TomDigest;

import java.util.Arrays;
import java.util.List;

class PackageSignatureChecker {

    /**
     * Matching uses exact string equality, so each entry must have the same form that getStringMd5
     * produces.
     */
    private static final List<String> SIGN_MD5S;

    static {
        SIGN_MD5S = Arrays.asList("69898dff4a7be36cf36a49cf9970d19a",
                "e5c418104f3e3e404b254ebcd484bc8a",
                "70e6aa01811e50d4f114125e9a0e09d9",
                "c5004af5f0b10acbcb031e9e61df2fd8");
    }

    static boolean checkSign(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean result = false;
        // For an unknown package getSign returns null, and new String(null) then throws. That
        // exception, like any other, is swallowed and the result stays false.
        try {
            byte[] sign = getSign(context, packageName);
            String signMd5 = TomDigest.getStringMd5(new String(sign));
            result = SIGN_MD5S.contains(signMd5);
        } catch (Exception ignored) {
        }
        return result;
    }

    @SuppressLint("PackageManagerGetSignatures")
    static byte[] getSign(Context context, String packageName) {
        PackageManager pm;
        PackageInfo packageInfo;
        try {
            pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first non-null signature is used, so a package with several signers is
            // judged by that one alone.
            int length = packageInfo.signatures.length;
            for (int i = 0; i < length; i++) {
                byte[] data = packageInfo.signatures[i].toByteArray();
                if (data != null) {
                    return data;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
