// Plain stand-in for the verification SDK's sign-in server (the remote verify service, which can't be had): issues each check, prints the codes it sends (SMS/voice), the captcha texts and
// the picture cells it draws, and accepts only the answer that matches what it issued; slider, nine-picture and image-selection answers arrive in XXTEA form keyed by the request code
// and are opened with the same routine; a voice print is matched against the enrolled sound file byte for byte (no voice engine here).
package com.meituan.android.yoda.network;

import android.util.Log;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.meituan.android.yoda.xxtea.XxteaEncoder;
import com.meituan.android.yoda.xxtea.XxteaHasher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
        if ((type == 103 || type == 130) && answer == null) {
            // 九宫格：依次滑过的格子；选图：依次点击的格子（3x3 格，1..9）
            check.answer = randomCells(type == 103 ? 3 : 2);
        }
        if (type == 103 || type == 130) {
            print("verify cells for " + requestCode + " (picture shows, in order): " + check.answer);
        }
        if (type == 106) {
            // 声纹：页面的提示与请用户朗读的数字
            check.pageData.putIfAbsent("tips", "请在安静的环境下，用平常的语速朗读页面上的数字");
            check.pageData.putIfAbsent("content", String.format("%08d", random.nextInt(100000000)));
        }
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
        if (check.type == 103 || check.type == 130) {
            // 每次拉取都重画一张图，切条打乱的顺序随机
            result.data.put("prompt", VerifyPictures.prompt(check.type, check.answer, requestCode));
        }
        return result;
    }

    private static String randomCells(int count) {
        List<Integer> cells = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9));
        Collections.shuffle(cells, random);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(cells.get(i));
        }
        return sb.toString();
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
        return verify(requestCode, type, params, null);
    }

    /** sample: 随请求上传的文件（声纹的录音） */
    static YodaResult verify(String requestCode, int type, Map<String, String> params, byte[] sample) {
        Check check = checks.get(requestCode);
        YodaResult result = new YodaResult();
        if (check == null || check.done || check.type != type) {
            return fail(CODE_INVALID_REQUEST, "验证已失效，请重新发起", result);
        }
        String key = answerKey(type);
        String given = key == null || params == null ? null : params.get(key);
        boolean right;
        try {
            switch (type) {
                case 71:
                    right = slideReachesGap(new JSONObject(XxteaCipher.decrypt(given, requestCode)));
                    break;
                case 103:
                    right = strokePasses(new JSONObject(XxteaCipher.decrypt(given, requestCode)), check.answer);
                    break;
                case 130:
                    right = tapsOnTargets(new JSONObject(XxteaCipher.decrypt(given, requestCode)), check.answer);
                    break;
                case 106:
                    right = voiceMatches(requestCode, given, sample, check.answer);
                    break;
                default:
                    right = check.answer != null && given != null && check.answer.equalsIgnoreCase(given.trim());
            }
        } catch (Exception e) {
            // 打不开（不是用本次 requestCode 加密的）或格式不对
            right = false;
        }
        if (!right) {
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
            case 71:
            case 103:
                return "behavior";
            case 130:
                return "bv";
            case 106:
                return "qe";
            default:
                return null;
        }
    }

    /** 滑块：最后一次滑动的终点，从滑块起点算起，到了滑道尽头滑块大小的缺口里（滑道长减去滑块边长） */
    private static boolean slideReachesGap(JSONObject behavior) throws Exception {
        JSONObject env = behavior.getJSONObject("env");
        JSONArray zone = env.getJSONArray("zone");
        JSONArray trails = behavior.getJSONArray("trajectory");
        JSONArray last = null;
        for (int i = 0; i < trails.length(); i++) {
            if (trails.opt(i) instanceof JSONObject) {
                last = trails.getJSONObject(i).getJSONArray("point");
            }
        }
        if (last == null || last.length() == 0) {
            return false;
        }
        double end = last.getJSONArray(last.length() - 1).getDouble(1);
        return end - env.getJSONArray("client").getDouble(0) >= zone.getDouble(0) - zone.getDouble(1);
    }

    /** 九宫格：笔画经过的下发格子，先后与下发的顺序相同 */
    private static boolean strokePasses(JSONObject behavior, String cells) throws Exception {
        JSONArray zone = behavior.getJSONObject("env").getJSONArray("zone");
        JSONArray points = behavior.getJSONArray("trajectory").getJSONObject(0).getJSONArray("point");
        StringBuilder passed = new StringBuilder();
        for (int i = 0; i < points.length(); i++) {
            JSONArray p = points.getJSONArray(i);
            char cell = cell(p.getDouble(1), p.getDouble(2), zone.getDouble(0), zone.getDouble(1));
            if (cells.indexOf(cell) >= 0 && (passed.length() == 0 || passed.charAt(passed.length() - 1) != cell)) {
                passed.append(cell);
            }
        }
        return cells.contentEquals(passed);
    }

    /** 选图：依次点下的每一点落在依次下发的格子里 */
    private static boolean tapsOnTargets(JSONObject behavior, String cells) throws Exception {
        JSONArray pick = behavior.getJSONObject("env").getJSONArray("zone").getJSONArray(1);
        JSONArray points = behavior.getJSONObject("trajectory").getJSONArray("point1");
        StringBuilder tapped = new StringBuilder();
        for (int i = 0; i < points.length(); i++) {
            JSONArray p = points.getJSONArray(i);
            tapped.append(cell(p.getDouble(0), p.getDouble(1), pick.getDouble(0), pick.getDouble(1)));
        }
        return cells.contentEquals(tapped);
    }

    /** 点在 3x3 格中的哪一格（'1'..'9'），在图外为 '0' */
    private static char cell(double x, double y, double width, double height) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return '0';
        }
        return (char) ('1' + (int) (y * 3 / height) * 3 + (int) (x * 3 / width));
    }

    /**
     * 声纹：签名 qe 用 qs（requestCode 与类型的编码）打开，须是 requestCode、类型与录音编码的摘要；
     * 录音须与开出验证时登记的声音文件相同。
     */
    private static boolean voiceMatches(String requestCode, String qe, byte[] sample, String enrolled) throws IOException {
        if (sample == null || enrolled == null) {
            return false;
        }
        String confirm = requestCode + 106;
        String digest = XxteaCipher.decrypt(qe, XxteaEncoder.encode(confirm));
        return XxteaHasher.hash((confirm + XxteaEncoder.encode(sample)).getBytes()).equals(digest)
                && Arrays.equals(sample, Files.readAllBytes(Paths.get(enrolled)));
    }

    private static YodaResult fail(int code, String message, YodaResult result) {
        result.status = 0;
        result.error = new Error(code, message);
        return result;
    }
}
