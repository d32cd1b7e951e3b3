// Stand-in for the verification SDK's launch options (com.meituan.android.yoda.YodaBuilder), missing from the tree.
package com.meituan.android.yoda;

import org.json.JSONObject;

public final class YodaBuilder {
    JSONObject params;
    int themeResId = -1;

    private YodaBuilder() {
    }

    public static YodaBuilder builder() {
        return new YodaBuilder();
    }

    /** 页面样式参数（颜色、文案等） */
    public YodaBuilder params(JSONObject params) {
        this.params = params;
        return this;
    }

    /** 本次验证的 requestCode; 拉取验证页用 PickerFactory.submit 收到的同一值 */
    public YodaBuilder requestCode(String requestCode) {
        return this;
    }

    public YodaBuilder themeResId(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }
}
