package cn.quavedex.dxs.helper;

import android.util.Base64;

import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 敏感字段(手机号、登录数据等)的加密: AES/CBC/PKCS5Padding, 密钥为 {@link #CIPHER_KEY} 的 UTF-8 字节,
 * 每次随机 16 字节 IV; 输出为 Base64(NO_WRAP) 的 IV + 密文。服务端按同样方式解密。
 */
public class SecretHelper {

    public static final SecretHelper INSTANCE = new SecretHelper();

    /**
     * 与服务端约定的 AES-128 密钥(16 个 ASCII 字符)。
     */
    public static final String CIPHER_KEY = "QuavedexDxs@2026";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecureRandom random = new SecureRandom();

    public interface CipherResultCallback {
        void onResult(String secretData);
    }

    public interface ServerTimeCallback {
        void onTime(long currentTime);
    }

    /**
     * getCurrentTime 的返回: data 为服务器当前时间(毫秒)。
     */
    public static class TimeResp {
        public int code;
        public String msg;
        public long data;
    }

    private SecretHelper() {
    }

    /**
     * 加密 data 后回调; tag 标明用途, 只用于日志。
     */
    public void encode(String data, String tag, CipherResultCallback callback) {
        String secret = encrypt(data);
        LogUtil.debugConsoleOnly("SecretHelper encode " + tag);
        callback.onResult(secret);
    }

    /**
     * 明文为 null 时返回 null。
     */
    public String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密 encrypt 的结果; null 返回 null, 不是本方式加密的内容(如旧版本存下的明文)原样返回。
     */
    public String decrypt(String secret) {
        if (secret == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(secret, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return secret;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOf(in, IV_LENGTH)));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return secret;
        }
    }

    /**
     * 取服务器时间, 在主线程回调; 请求失败时用本机时间。
     */
    public void getCurrentServerTime(final ServerTimeCallback callback) {
        ApiManager.getApiService().getCurrentTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> callback.onTime(resp != null && resp.data > 0 ? resp.data : System.currentTimeMillis()),
                        t -> callback.onTime(System.currentTimeMillis()));
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(CIPHER_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
