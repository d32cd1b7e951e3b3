/*
 * Model for the scheme section: a required scheme whitelist and an ehwebview list, kept private
 * and read through getters.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.asl.annotation.constrains.Required;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

@TitansBridgeBinding(
        key = "scheme"
)
public class SchemeConfig {

    @Required(message = "scheme协议白名单 必填")
    @SerializedName("white")
    @Expose
    private List<String> whiteList;

    @SerializedName("ehwebview")
    @Expose
    private List<String> ehWebviewList;

    public List<String> getEhWebviewList() {
        return ehWebviewList;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }
}
