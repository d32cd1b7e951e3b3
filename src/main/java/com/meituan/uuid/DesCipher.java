/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64 text. encrypt and decrypt each build a DES key from the key string, then hand
 * the key and its key spec to a private byte helper, which takes the IV from that spec. Failures
 * go to the UuidStore logger instead of being thrown, and the public methods then return an empty
 * string.
 */
package com.meituan.uuid;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

class DesCipher {

    /**
     * PKCS5 pads to a multiple of eight bytes: 5 plaintext bytes become 8, and 8 bytes gain a full
     * pad block to become 16.
     */
    private static final String transformation = "DES/CBC/PKCS5Padding";

    private DesCipher() {

    }

    public static String decrypt(String str, String key) {
        DESKeySpec desKeySpec = null;
        Key desKey = null;

        try {
            // DESKeySpec keeps only the first eight key bytes and throws for shorter keys. That
            // leaves both locals null, so the cipher step below fails and is logged.
            desKeySpec = new DESKeySpec(key.getBytes());
            desKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        } catch (Throwable e) {
            UuidStore.getInstance().getLogger().logError(e);
        }

        String result = "";
        try {
            byte[] data = str.getBytes("UTF8");
            byte[] decoded = decryptBytes(Base64.decode(data, Base64.DEFAULT), desKey, desKeySpec);
            // When decryptBytes fails it returns null, so this constructor throws and result stays
            // empty.
            result = new String(decoded);
        } catch (Throwable e) {
            UuidStore.getInstance().getLogger().logError(e);
        }
        return result;
    }

    public static String encrypt(String str, String key) {
        DESKeySpec desKeySpec = null;
        Key desKey = null;

        try {
            desKeySpec = new DESKeySpec(key.getBytes());
            desKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        } catch (Throwable e) {
            UuidStore.getInstance().getLogger().logError(e);
        }

        String result = "";
        String encoded;
        try {
            // Base64.DEFAULT adds line breaks to long output and a trailing newline; the DEFAULT
            // decode in decrypt skips them.
            encoded = Base64.encodeToString(encryptBytes(str.getBytes("UTF8"), desKey, desKeySpec), Base64.DEFAULT);
            result = encoded;
        } catch (Throwable e) {
            UuidStore.getInstance().getLogger().logError(e);
        }
        return result;
    }

    // The key bytes double as the CBC IV.
    private static byte[] encryptBytes(byte[] data, Key key, DESKeySpec desKeySpec) {
        byte[] result = null;

        try {
            Cipher cp = Cipher.getInstance(transformation);
            cp.init(1, key, new IvParameterSpec(desKeySpec.getKey()));
            result = cp.doFinal(data);
        } catch (Throwable e) {
            UuidStore.getInstance().getLogger().logError(e);
        }
        return result;
    }

    private static byte[] decryptBytes(byte[] data, Key key, DESKeySpec desKeySpec) {
        byte[] result = null;

        try {
            Cipher cp = Cipher.getInstance(transformation);
            cp.init(2, key, new IvParameterSpec(desKeySpec.getKey()));
            result = cp.doFinal(data);
        } catch (Throwable e) {
            UuidStore.getInstance().getLogger().logError(e);
        }
        return result;
    }
}
