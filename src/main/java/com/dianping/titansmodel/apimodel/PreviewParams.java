/*
 * Reads a urls string and a current string from JSON input, and keeps a response field that
 * readFrom does not fill.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public final class PreviewParams implements JsonDeserializable {

    // 外部传递参数
    public String urls;
    public String current;

    // API结果（内部使用）
    public BaseResult2 response;

    @Override
    public void readFrom(JSONObject input) {
        // Null input returns early; missing keys read as empty strings.
        if (input == null) return;
        urls = input.optString("urls");
        current = input.optString("current");
    }

    public PreviewParams() {
    }

    public PreviewParams(JSONObject input) {
        readFrom(input);
    }
}
