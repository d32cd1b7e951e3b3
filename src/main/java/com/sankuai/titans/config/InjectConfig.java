/*
 * Model for the inject section: a debug list, debug scripts to inject (InjectScript) and page
 * patches (InjectPatch), each mapped from its JSON key.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

@TitansBridgeBinding(
        key = "inject"
)
public class InjectConfig {

    //  调试白名单
    @SerializedName("debug")
    @Expose
    public List<String> debugList;

    //  js 注入
    @SerializedName("debugJsInjectList")
    @Expose
    public List<InjectScript> debugScripts;

    //  修补相关
    @SerializedName("patches")
    @Expose
    public List<InjectPatch> patches;

    /**
     * Labels debugScripts by its JSON key debugJsInjectList rather than by the field name. Lists
     * that are absent print as null.
     */
    @Override
    public String toString() {
        return "Inject{" +
                "debug=" + debugList +
                ", patches=" + patches +
                ", debugJsInjectList=" + debugScripts +
                '}';
    }
}
