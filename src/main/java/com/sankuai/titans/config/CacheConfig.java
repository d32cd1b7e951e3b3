/*
 * Model for the cache section: a list of caches to clear, a list of files to clear and a custom
 * cache key. All three are read through @Expose by the Gson from ConfigManager.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.asl.annotation.constrains.Required;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

/**
 * The binding key cache matches the cache field name in TitansConfig. clearList and clearFiles are
 * package-private, so only code in this package can read them.
 */
@TitansBridgeBinding(
        key = "cache"
)
public class CacheConfig {

    /**
     * 清理指定缓存
     */
    @SerializedName("clear")
    @Expose
    @Required(message = "清理内核版本 必填")
    List<String> clearList;


    /**
     * 需要清除的文件列表
     */
    @SerializedName("clearFileList")
    @Expose
    List<String> clearFiles;


    /**
     * 自定义清理的缓存 key
     */
    @SerializedName("customKey")
    @Expose
    @Required(message = "清理内容 必填")
    public String cacheKey;


}
