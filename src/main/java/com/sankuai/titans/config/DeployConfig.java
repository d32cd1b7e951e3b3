/*
 * Model for the deploy section, holding the host list allowed for downloads, read from the JSON
 * key white.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.asl.annotation.constrains.Pattern;
import com.sankuai.asl.annotation.constrains.Required;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

@TitansBridgeBinding(
        key = "deploy"
)
public class DeployConfig {

    //  下载允许白名单
    @SerializedName("white")
    @Expose
    @Required(message = "下载许可白名单 必填")
    @Pattern(regexp = "^[a-zA-Z0-9][a-zA-Z0-9\\-]*(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]*)+(\\:\\d+)?$",
            message = "下载许可白名单 仅支持填写 Host, 不得包含协议头或者 path")
    public List<String> whiteList;
}
