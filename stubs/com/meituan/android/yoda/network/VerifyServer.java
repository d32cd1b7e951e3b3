// Plain stand-in for the verification SDK's sign-in server (the remote verify service, which can't be had): issues each check, prints the codes it sends (SMS/voice) and the captcha texts it draws, and accepts only the answer that matches what it issued.
package com.meituan.android.yoda.network;

import android.util.Log;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.retrofit.Error;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VerifyServer {
    private static final String TAG = "VerifyServer";
    /** 答案不符 */
    public static final int CODE_WRONG_ANSWER = 121020;
    /** requestCode 不存在或已用过 */
    public static final int CODE_INVALID_REQUEST = 121001;

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXY3456789";
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Check> checks = new ConcurrentHashMap<>();
    /** 最近打印的码：发出的短信/语音验证码，或验证码图上的字 */
    private static volatile String lastCode;

    private static final class Check {
        int type;
        /** 服务端持有的答案：验证码类在下发时生成，信息类在开出验证时给定 */
        String answer;
        Map<String, Object> pageData = new HashMap<>();
        boolean done;
    }

    private VerifyServer() {
    }

    /**
     * 开出一次验证，返回其 requestCode。answer 为信息/密码类验证服务端已知的正确值；验证码类传 null，
     * 在下发时生成。
     */
    public static String issue(int type, String answer, Map<String, Object> pageData) {
        Check check = new Check();
        check.type = type;
        check.answer = answer;
        if (pageData != null) {
            check.pageData.putAll(pageData);
        }
        String requestCode = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        checks.put(requestCode, check);
        return requestCode;
    }

    public static String issue(int type) {
        return issue(type, null, null);
    }

    /** 当前为该 requestCode 下发的答案（短信/语音验证码由服务端"发出"，这里即打印的那一份） */
    public static String issuedAnswer(String requestCode) {
        Check check = checks.get(requestCode);
        return check == null ? null : check.answer;
    }

    /** 最近打印的码（日志里 "verify code for" 那一行的码） */
    public static String lastCode() {
        return lastCode;
    }

    private static void print(String line) {
        System.out.println(line);
        Log.i(TAG, line);
    }

    static YodaResult pageInfo(String requestCode) {
        Check check = checks.get(requestCode);
        YodaResult result = new YodaResult();
        if (check == null || check.done) {
            return fail(CODE_INVALID_REQUEST, "验证已失效，请重新发起", result);
        }
        result.status = 1;
        result.data.putAll(check.pageData);
        result.data.put("type", String.valueOf(check.type));
        result.data.put("requestCode", requestCode);
        return result;
    }

    /** 生成新的图片验证码文字，旧的作废 */
    static String newCaptcha(String requestCode) {
        Check check = checks.get(requestCode);
        if (check == null || check.done) {
            return null;
        }
        StringBuilder sb = new StringBuilder(4);
        for (int i = 0; i < 4; i++) {
            sb.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        check.answer = sb.toString();
        lastCode = check.answer;
        print("verify code for " + requestCode + " (captcha image shows): " + check.answer);
        return check.answer;
    }

    /** 短信/语音验证码下发：生成 6 位数字并打印（代替真实的短信通道） */
    static YodaResult sendCode(String requestCode, Map<String, String> params) {
        Check check = checks.get(requestCode);
        YodaResult result = new YodaResult();
        if (check == null || check.done) {
            return fail(CODE_INVALID_REQUEST, "验证已失效，请重新发起", result);
        }
        check.answer = String.format("%06d", random.nextInt(1000000));
        lastCode = check.answer;
        print("verify code for " + requestCode + " (" + params + "): " + check.answer);
        result.status = 1;
        return result;
    }

    static YodaResult verify(String requestCode, int type, Map<String, String> params) {
        Check check = checks.get(requestCode);
        YodaResult result = new YodaResult();
        if (check == null || check.done || check.type != type) {
            return fail(CODE_INVALID_REQUEST, "验证已失效，请重新发起", result);
        }
        String key = answerKey(type);
        String given = key == null || params == null ? null : params.get(key);
        if (check.answer == null || given == null || !check.answer.equalsIgnoreCase(given.trim())) {
            return fail(CODE_WRONG_ANSWER, "验证失败，请重试", result);
        }
        check.done = true;
        result.status = 1;
        result.data.put("response_code", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        return result;
    }

    private static String answerKey(int type) {
        switch (type) {
            case 1:
                return "captchacode";
            case 4:
                return "smscode";
            case 40:
                return "voicecode";
            case 18:
                return "payhash";
            case 87:
                return "filledMobile";
            case 89:
                return "birthday";
            case 97:
                return "payOrderId";
            case 100:
                return "filledName";
            case 110:
                return "identity";
            case 111:
                return "bankCardNumber";
            default:
                // 滑块、九宫格、选图、声纹的答案经 xxtea 加密，本替身不解
                return null;
        }
    }

    private static YodaResult fail(int code, String message, YodaResult result) {
        result.status = 0;
        result.error = new Error(code, message);
        return result;
    }
}
