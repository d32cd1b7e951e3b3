// Stand-in for the verification SDK's launch options (com.meituan.android.yoda.YodaBuilder), missing from the tree.
package com.meituan.android.yoda;

import org.json.JSONObject;

public final class YodaBuilder {
    JSONObject params;
    String title;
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

    /** 导航栏标题 */
    public YodaBuilder requestCode(String title) {
        this.title = title;
        return this;
    }

    public YodaBuilder themeResId(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }
}
