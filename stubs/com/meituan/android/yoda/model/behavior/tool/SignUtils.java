// Stand-in for the verification SDK's behaviour-token signing (com.meituan.android.yoda.model.behavior.tool.SignUtils), missing from the tree: left native, never re-implemented here.
package com.meituan.android.yoda.model.behavior.tool;

import java.util.Map;

public final class SignUtils {
    private SignUtils() {
    }

    public static native String sign(Map<String, String> data);

    public static native String encode(String data);
}
