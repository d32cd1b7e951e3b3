package cn.quavedex.dxs.util;

import android.content.Context;

/**
 * 账号密码提交时的签名: MD5(账号 + ":" + 包名) 的十六进制小写, 用作 DesUtils 的密钥。
 */
public class SignUtil {

    public static String generateSign(String account, Context context) {
        return StringUtils.digest(StringUtils.nullToEmpty(account) + ":" + context.getPackageName());
    }
}
