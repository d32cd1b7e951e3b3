/*
 * Helpers for signing certificates and file digests. A static switch records whether signature
 * checking is wanted, getSelfCert reads the installed package's first signature through
 * PackageManager, getApkSignInfo opens a file as a jar and returns an encoded certificate from its
 * entries, and fileMd5 returns a file's MD5 as hex. Failures are logged and turned into empty or
 * null results rather than thrown.
 */
package com.meituan.android.common.locate.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class VerifyUtils {

    /**
     * Static, so one setting is shared by every caller in the process; it starts disabled.
     */
    private static boolean mSignatureVerifyState = false; // 开关，是否验证签名

    public static void setSignatureVerifyEnable(boolean enable) {
        LogUtils.d("VerifyUtils set signature verify function to: " + enable);
        mSignatureVerifyState = enable;
    }

    public static boolean isSignatureVerifyEnable() {
        LogUtils.d("VerifyUtils get signature verify function state: " + mSignatureVerifyState);
        return mSignatureVerifyState;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getSelfCert(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            if (sigs.length > 0) {
                //如果有多个签名取第一个签名，一般应用都是一个签名的
                return sigs[0].toByteArray();
            }
        } catch (Throwable e) {
            LogUtils.d("getSelfCert exception: " + e.getMessage());
        }
        // Reached on an empty signatures array or any exception; failure here is an empty array,
        // whereas getApkSignInfo returns null.
        return new byte[0];
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static byte[] getApkSignInfo(String file) {
        byte[] readBuffer = new byte[64000];
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(file);
            Enumeration<JarEntry> entries = jarFile.entries();
            Certificate[] certs = null;
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                if (entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // certs is overwritten for each entry, so the result comes from the last
                // non-directory entry outside META-INF/, or null if that entry's load failed.
                certs = loadCertificates(jarFile, entry, readBuffer);
            }
            // Only the first certificate of that entry is encoded and returned.
            if (certs != null && certs.length > 0) {
                return certs[0].getEncoded();
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.d("getApkSignInfo " + e.getMessage());
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    LogUtils.d("jarFile close exception: " + e.getMessage());
                }
            }
        }
        return null;
    }

    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry je,
                                                  byte[] readBuffer) {
        try {
            // We must read the stream for the JarEntry to retrieve
            // its certificates.
            InputStream is = jarFile.getInputStream(je);
            // The bytes are discarded; the caller's 64000-byte buffer is only scratch space reused
            // across all entries.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // not using
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (Exception e) {
        }
        // Any exception while opening or reading the entry gives null, which the caller treats as
        // no certificates.
        return null;
    }

    /*
     * 获取文件的MD5
     */
    public static String fileMd5(File file) {
        // Missing paths and directories give an empty string, as do read failures below.
        if (!file.isFile()) {
            return "";
        }

        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[4096];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads at most 1024 bytes per call into the 4096-byte buffer, and only the returned
            // length of each chunk is fed to the digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            // 文件删除在这里异常了，返回空即可
            return "";
        }
        // Signum 1 makes the 16-byte digest a positive number, and %032x pads it with leading
        // zeros to 32 hex characters, so a digest starting with byte 0x0a still begins with "0a".
        final BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

}
