/*
 * Reads one local id string from JSON input and keeps a response field for the call's result.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public final class LocalIdParams implements JsonDeserializable {

    // 外部传递参数
    public String localId;

    // API结果（内部使用）
    public BaseResult2 response;

    @Override
    public void readFrom(JSONObject input) {
        // Returns early on null input; a missing localId reads as an empty string.
        if (input == null) return;
        localId = input.optString("localId");
    }

    public LocalIdParams() {
    }

    public LocalIdParams(JSONObject input) {
        readFrom(input);
    }
}
