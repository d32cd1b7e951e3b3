/*
 * One patch entry: the page it targets (JSON key page) and a list of extra URLs (JSON key more).
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InjectPatch {

    //  需要处理的页面
    @SerializedName("page")
    @Expose
    public String pagePath;

    @SerializedName("more")
    @Expose
    public List<String> moreUrls;
}
