/*
 * Holds the bridge report sampling rate, read from the JSON key rate.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.asl.annotation.constrains.Pattern;
import com.sankuai.asl.annotation.constrains.Required;

public class BridgeLog {

    /**
     * The pattern's alternatives are 0, a fraction 0.d or 0.dd whose last digit is not zero, and
     * 1. A float absent from the JSON stays 0.
     */
    @SerializedName("rate")
    @Expose
    @Required(message = "桥上报率必填")
    @Pattern(regexp = "^0|(0\\.([1-9]|[0-9][1-9]))|1$",
            message = "KNB 前端桥上报采样率值需为小数，且在 0 ~ 1")
    public float rate;

    @Override
    public String toString() {
        return "BridgeLog{" +
                "rate=" + rate +
                '}';
    }
}
