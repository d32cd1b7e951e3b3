/*
 * Feature switches read from the switch section, where each boolean's initializer is its default.
 * checkHttpError is package-private, unlike the other flags, so only code in this package can read
 * it.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.config.annotation.TitansBridgeBinding;

@TitansBridgeBinding(
        key = "switch"
)
public class SwitchConfig {

    /**
     * Gson builds this class through the no-arg constructor, so a key absent from the JSON keeps
     * its initializer. For example, {} leaves sharkEnabled, offlineEnabled, checkSslError and
     * checkHttpError true, and every other flag false.
     */
    @SerializedName("usingShark")
    @Expose
    public boolean sharkEnabled = true;

    @SerializedName("usingOffline")
    @Expose
    public boolean offlineEnabled = true;

    @SerializedName("usingOfflineMainFrame")
    @Expose
    public boolean offlineMainFrameEnabled = false;

    @SerializedName("usingPreload")
    @Expose
    public boolean preloadEnabled = false;

    @SerializedName("usingAsyncInit")
    @Expose
    public boolean asyncInitEnabled = false;

    @SerializedName("usingSlowDraw")
    @Expose
    public boolean slowDrawEnabled = false;

    //  是否检查 ssl 错误
    @SerializedName("checkSSLError")
    @Expose
    public boolean checkSslError = true;

    //  是否检查 http 错误
    @SerializedName("checkHttpError")
    @Expose
    boolean checkHttpError = true;

    //  是否清理 WebView 缓存
    @SerializedName("clearWebViewCache")
    @Expose
    public boolean clearWebViewCache = false;
}
