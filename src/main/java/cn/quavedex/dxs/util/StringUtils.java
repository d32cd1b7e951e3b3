package cn.quavedex.dxs.util;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * 字符串判空、格式化与摘要工具。
 */
public class StringUtils {

    /**
     * 有任一为 null 或空串(或没有传入)时为 true。
     */
    public static boolean isEmpty(CharSequence... values) {
        return isAnyEmpty(values);
    }

    public static boolean isNotEmpty(CharSequence... values) {
        return !isAnyEmpty(values);
    }

    public static boolean isAnyEmpty(CharSequence... values) {
        if (values == null || values.length == 0) {
            return true;
        }
        for (CharSequence value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllNotEmpty(CharSequence... values) {
        return !isAnyEmpty(values);
    }

    /**
     * 含非空白字符时为 true。
     */
    public static boolean hasText(CharSequence value) {
        return value != null && value.toString().trim().length() > 0;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 门店名是否可作标题: 非空且不是 "null"。
     */
    public static boolean checkTitle(String title) {
        return !TextUtils.isEmpty(title) && !"null".equalsIgnoreCase(title.trim());
    }

    public static boolean isUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String lower = value.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 非数字时为 0。
     */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数, 如 "12.5" -> "12.50"; 非数字原样返回。
     */
    public static String formatMoney(String value) {
        try {
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 人数取整, 如 "12.0" -> "12"; 非数字原样返回。
     */
    public static String formatCount(String value) {
        try {
            return new BigDecimal(value).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 最多一位小数, 去掉多余的 0: 85.0 -> "85", 85.25 -> "85.3"。
     */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.#").format(value);
    }

    public static String format(double value) {
        return formatNumber(value);
    }

    public static String formatScore(double score) {
        return formatNumber(score);
    }

    /**
     * 日志里只露出验证码的首尾各一位。
     */
    public static String maskCode(String code) {
        if (code == null || code.length() <= 2) {
            return "**";
        }
        StringBuilder builder = new StringBuilder().append(code.charAt(0));
        for (int i = 1; i < code.length() - 1; i++) {
            builder.append('*');
        }
        return builder.append(code.charAt(code.length() - 1)).toString();
    }

    /**
     * 文本的 MD5 作为缓存文件名。
     */
    public static String toFileName(String text) {
        return digest(text);
    }

    /**
     * MD5 十六进制小写摘要。
     */
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(nullToEmpty(text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getUrlParam(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(name);
    }

    public static String getUrlParameter(String url, String name) {
        return getUrlParam(url, name);
    }
}
