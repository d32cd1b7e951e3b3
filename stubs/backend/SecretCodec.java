// Part of the backend stand-in (see BackendServer): the server side of the app's helper.SecretHelper.encode.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Fields the app encrypts: Base64 (standard alphabet, no line breaks) of IV (16 bytes) followed by
 * AES/CBC/PKCS5Padding ciphertext of the UTF-8 text, with the 16-byte key that both sides hold
 * (the key string of data.json "secretKey").
 */
public final class SecretCodec {
    private SecretCodec() {
    }

    /** The plain text, or null when the value is not such a ciphertext under this key. */
    public static String decode(String value, String key) {
        try {
            byte[] all = Base64.getDecoder().decode(value.trim());
            if (all.length < 32 || all.length % 16 != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOf(all, 16)));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The same encryption as the app's, for the server's own tests and tools. */
    public static String encode(String plain, String key) throws Exception {
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(iv, 16 + enc.length);
        System.arraycopy(enc, 0, all, 16, enc.length);
        return Base64.getEncoder().encodeToString(all);
    }
}
