package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

import java.util.List;

/**
 * Bound to the "domainConfig" key. The list is read only through the getter.
 */
@TitansBridgeBinding(
        key = "domainConfig"
)
public class DomainConfig {

    @SerializedName("white")
    @Expose
    private List<String> whiteDomains;

    /**
     * Returns null when "white" is absent.
     */
    public List<String> getWhiteDomains() {
        return whiteDomains;
    }
}
