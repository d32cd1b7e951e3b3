/*
 * Model for the report section: a page-query whitelist, an internal host list, offline units
 * (OfflineItem) and a device list.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.asl.annotation.constrains.Pattern;
import com.sankuai.asl.annotation.constrains.Required;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

@TitansBridgeBinding(
        key = "report"
)
public class ReportConfig {

    @SerializedName("query")
    @Required(message = "\b页面参数白名单 必填")
    @Expose
    public List<String> queryList;

    @SerializedName("dns")
    @Pattern(regexp = "^([a-zA-Z0-9][a-zA-Z0-9\\-]*)(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]*)+(\\:\\d+)?$",
            message = "内部页面仅支持填写 Host, 不得包含协议头或者 path")
    @Expose
    public List<String> dnsList;

    @SerializedName("offline")
    @Expose
    public List<OfflineItem> offlineList;

    @SerializedName("devices")
    @Expose
    public List<String> devices;
}
