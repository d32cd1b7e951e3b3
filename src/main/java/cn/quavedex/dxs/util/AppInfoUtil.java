package cn.quavedex.dxs.util;

import android.content.Context;

/**
 * 应用版本信息。
 */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return AppUtils2.getVersionName(context);
    }
}
