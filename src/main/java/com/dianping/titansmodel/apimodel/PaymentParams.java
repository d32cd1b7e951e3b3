/*
 * Reads a trade number and a pay token from JSON input, and holds an order result field that
 * readFrom leaves unset.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.OrderResult;

import org.json.JSONObject;

public final class PaymentParams implements JsonDeserializable {

    // 外部传递参数
    public String paytoken;
    public String tradeno;

    // API结果（内部使用）
    public OrderResult orderResult;

    @Override
    public void readFrom(JSONObject input) {
        // Null input returns early; absent keys read as empty strings.
        if (input == null) return;
        tradeno = input.optString("tradeno");
        paytoken = input.optString("paytoken");
    }

    public PaymentParams() {
    }

    public PaymentParams(JSONObject input) {
        readFrom(input);
    }
}
