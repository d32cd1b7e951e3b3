/*
 * Reads the localIds key as one string, not as an array, and holds a response field that readFrom
 * leaves unset.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public final class LocalIdsParams implements JsonDeserializable {

    // 外部传递参数
    public String localIds;
    // API结果（内部使用）
    public BaseResult2 response;

    @Override
    public void readFrom(JSONObject input) {
        if (input == null) return;
        // optString gives the text of any value, so a JSON array here arrives as its string form.
        localIds = input.optString("localIds");
    }

    public LocalIdsParams() {
    }

    public LocalIdsParams(JSONObject input) {
        readFrom(input);
    }
}
