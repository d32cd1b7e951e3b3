/*
 * Gson model for the bridge section of the webview config. It holds white and green string lists
 * plus a nested BridgeLog, each mapped from the JSON key in its @SerializedName.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

@TitansBridgeBinding(
        key = "bridge"
)
public class BridgeConfig {

    @SerializedName("white")
    @Expose
    public List<String> whiteList;

    @SerializedName("green")
    @Expose
    public List<String> greenList;

    @SerializedName("log")
    @Expose
    public BridgeLog log;

    /**
     * Debug text only. The nested log prints through BridgeLog.toString, and lists that are absent
     * print as null.
     */
    @Override
    public String toString() {
        return "Bridge{" +
                "white=" + whiteList +
                ", green=" + greenList +
                ", log=" + log +
                '}';
    }
}
