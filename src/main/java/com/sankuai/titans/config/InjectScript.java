/*
 * One debug script to inject: a label name, a label id and the script text. They map from the JSON
 * keys label, labelId and script, and each stays null when absent.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InjectScript {

    //  脚本的标签名
    @SerializedName("label")
    @Expose
    public String labelName;

    //  脚本标签 ID
    @SerializedName("labelId")
    @Expose
    public String labelId;

    //  注入的 scripts 内容
    @SerializedName("script")
    @Expose
    public String scriptContent;
}
