/*
 * Model for the plugin section, exposing a block list through a getter only.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

@TitansBridgeBinding(
        key = "plugin"
)
public class PluginConfig {

    @SerializedName("blackList")
    @Expose
    private List<String> blackList;


    /**
     * Returns the list Gson filled, not a copy, or null when the JSON has no blackList.
     */
    public List<String> getBlackList() {
        return blackList;
    }
}
