/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * Base64 text. The public String methods Base64-encode or decode and delegate to byte-array
 * overloads, which derive a 256-bit key through PBKDF2 on first use and keep it in a static field
 * shared by both directions. Failures are logged and returned as null, while null or empty input
 * is returned unchanged.
 */
package com.meituan.android.common.locate.reporter;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.locate.util.LogUtils;

import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String AES = "AES";
    private static final String HEX = "0123456789ABCDEF";
    private static final String SHA1PRNG = "SHA1PRNG";

    public static final String DEFAULT_AES_KEY = "YOUR_AES_KEY";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    // Derived once from the first key passed in; later keys are ignored.
    private static byte[] mCachedKey;

    /**
     * Expects Base64 as produced by encrypt; the decrypted bytes become a String in the platform
     * default charset, matching raw.getBytes() in encrypt.
     */
    public static String decrypt(String key, String raw) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }
        try {
            byte[] decrypted = decrypt(key, Base64.decode(raw, Base64.DEFAULT));
            return new String(decrypted);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return null;
    }

    public static String encrypt(String key, String raw) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }
        try {
            return Base64.encodeToString(encrypt(key, raw.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return null;
    }

    /**
     * With a one-byte salt and one iteration, PBKDF2WithHmacSHA1 is asked for 256 bits, so
     * getEncoded returns 32 bytes and SecretKeySpec then gives AES-256.
     */
    private static byte[] generateKey(char[] passwd) throws Exception {
        byte[] salt = {0x00};
        int iterationCount = 1;
        int derivedKeyLength = 256;//32字节对应256bit
        PBEKeySpec keySpec = new PBEKeySpec(passwd, salt, iterationCount, derivedKeyLength);
        SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec);
        return secretKey.getEncoded();
    }


    private static byte[] encrypt(String key, byte[] clear) throws Exception {
        // Whichever of encrypt or decrypt runs first fixes the key for both directions.
        if (mCachedKey == null) {
            mCachedKey = generateKey(key.toCharArray());
        }

        SecretKeySpec skeySpec = new SecretKeySpec(mCachedKey, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // The IV is a zeroed array of the cipher's block size, 16 bytes for AES; decrypt builds
        // the same one, so the output carries no IV and is only readable with this setup.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decrypt(String key, byte[] encrypted) throws Exception {
        if (mCachedKey == null) {
            mCachedKey = generateKey(key.toCharArray());
        }

        SecretKeySpec skeySpec = new SecretKeySpec(mCachedKey, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        // doFinal throws on a wrong key or bad padding; the public decrypt catches this and
        // returns null.
        return cipher.doFinal(encrypted);
    }

    /**
     * Registers SHA1PRNG as a SecureRandom algorithm, naming its implementing class and marking it
     * as implemented in software.
     */
    private static class CryptoProvider extends Provider {
        /**
         * Creates a Provider with the specified name, version number, and information.
         */
        public CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
