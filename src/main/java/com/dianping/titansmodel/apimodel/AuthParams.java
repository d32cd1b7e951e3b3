/*
 * Reads url, scope, appKey and type from a JSON input, and holds a result field that readFrom
 * never fills.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public final class AuthParams implements JsonDeserializable {

    // 外部传递参数
    public String url;
    public String scope;
    public String appKey;
    public int type;

    // API结果（内部使用）
    public BaseResult2 response;

    @Override
    public void readFrom(JSONObject input) {
        // A null input leaves every field at its current value. Missing keys give empty strings,
        // and type 0.
        if (input == null) return;
        url = input.optString("url");
        scope = input.optString("scope");
        type = input.optInt("type");
        appKey = input.optString("appKey");
    }

    public AuthParams() {
    }

    public AuthParams(JSONObject input) {
        readFrom(input);
    }
}
