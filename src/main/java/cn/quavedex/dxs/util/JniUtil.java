/*
 * Loads the "native-lib" library when the class is first used and returns a key string computed by
 * native code from a package name and a context.
 */
package cn.quavedex.dxs.util;

import android.content.Context;

/**
 * 类描述：cn.quavedex.dxs.util
 * jni工具类
 */

public class JniUtil {

    static {
        System.loadLibrary("native-lib");
    }

    public static String getKey(String packageName, Context context) {
        return getKeyFromJNI(packageName, context);
    }

    private static native String getKeyFromJNI(String packageName, Context context);
}
