/*
 * Encrypts byte arrays with a built-in RSA public key. restorePublicKey rebuilds the key from its
 * Base64 X.509 form, and RSAEncode splits the input into chunks that fit PKCS#1 padding, then
 * concatenates each chunk's ciphertext. Both methods log and return null on failure.
 */
package com.meituan.android.common.locate.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final String KEY_ALGORITHM = "RSA";
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDE1WjUrP0/5FQwxUPPxFCJUlk0\n" +
        "zGFWaYlGPBFzOaOWjX0Cr8hC18TKibFAnsBR0gPaROf0dHWAN8FwkiLmcCxt9tX9\n" +
        "VAfe6zw8YIkmR0Wzt8EQwOxC69DrMhvjXLarCC3fdiMjjoaP04RBAjcNpr5qJmdP\n" +
        "S85BNrH+vjeSuWPefQIDAQAB";

    /**
     * RSA 加密
     * @param data 待加密数据
     * @return 加密后的数据
     */
    public static byte[] RSAEncode(byte[] data) {
        PublicKey publicKey = restorePublicKey();
        try{
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 返回二进制字节
            int blockSize = 117; // 每组明文长度
            // Ceiling division: 250 bytes gives (249/117)+1 = 3 groups, i.e. chunks of 117, 117
            // and 16, and 384 output bytes; empty input still yields one group and one 128-byte
            // block.
            int groupSize = (data.length - 1) / blockSize + 1; // 明文组数
            int outputSize = groupSize * 128; // 密文输出字节长度
            int input = 0;
            int output = 0;
            byte[] outputBytes = new byte[outputSize];
            for (int i = 0; i < groupSize; i++) {
                if (i < groupSize - 1) {
                    // Each doFinal encrypts one chunk independently; the returned byte count moves
                    // the write offset to the start of the next block.
                    output += cipher.doFinal(data, input, blockSize, outputBytes, output);
                    input += blockSize;
                } else {
                    // The final chunk takes whatever remains, between 1 and 117 bytes, or zero
                    // bytes for empty input.
                    cipher.doFinal(data, input, data.length - input, outputBytes, output);
                }
            }
            return outputBytes;
        }catch (Exception e){
            LogUtils.d("RSAEncode exception: "+e.getMessage());
        }
        return null;
    }

    /**
     * 恢复公钥
     * @return 公钥对象
     */
    public static PublicKey restorePublicKey(){
        // The decoded bytes are the DER-encoded SubjectPublicKeyInfo structure that
        // X509EncodedKeySpec expects.
        byte[] keyBytes = Base64.decode(PUBLIC_KEY.getBytes(), Base64.NO_PADDING);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PublicKey rsaPublicKey = keyFactory.generatePublic(x509KeySpec);
            return rsaPublicKey;
        }catch (Exception e){
            LogUtils.d("restorePublickey exception: "+e.getMessage());
        }
        return null;
    }
}
