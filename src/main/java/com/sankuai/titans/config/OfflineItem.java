/*
 * One offline unit listed in the report section, with a required name and a required URL.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.asl.annotation.constrains.Pattern;
import com.sankuai.asl.annotation.constrains.Required;

public class OfflineItem {

    @Expose
    @SerializedName("name")
    @Required(message = "单元名称 必填")
    public String name;

    @Expose
    @SerializedName("url")
    @Required(message = "完整 URL 必填")
    @Pattern(regexp = "^http", message = "需要以 http/https 开头")
    public String url;
}
