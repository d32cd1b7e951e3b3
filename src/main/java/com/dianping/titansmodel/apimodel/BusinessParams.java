/*
 * Takes a business string from JSON input and carries a fingerprint result field, which readFrom
 * leaves untouched.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.FingerprintResult;

import org.json.JSONObject;

public final class BusinessParams implements JsonDeserializable {

    // 外部传递参数
    public String business;

    // API结果（内部使用）
    public FingerprintResult fingerprintResult;

    @Override
    public void readFrom(JSONObject input) {
        // Null input returns early; a missing key gives an empty string.
        if (input == null) return;
        business = input.optString("business");
    }

    public BusinessParams() {
    }

    public BusinessParams(JSONObject input) {
        readFrom(input);
    }
}
