/*
 * Builds the general-page web URL from the plugin host and fixed query parameters, with the
 * environment name taken from the network-environment plugin.
 */
package com.meituan.android.yoda.util;

import com.meituan.android.yoda.plugins.YodaPlugins;

public class YodaUrlBuilder {

    public static String buildUrl(String requestCode, String actionType, String theme, String listIndex) {

        int environment = YodaPlugins.getInstance().getNetworkEnvPlugin().getEnv();

        String env = "meituan";
        // Env codes 1, 2 and 3 map to prod, staging and dev; any other code keeps the default
        // label.
        switch (environment) {
            case 1:
                env = "prod";
                break;
            case 2:
                env = "staging";
                break;
            case 3:
                env = "dev";
                break;
            default:
                break;
        }

        // The path is appended directly to the host, so the host must end with '/'; parameter
        // values are inserted as given.
        return new StringBuilder(YodaPlugins.getInstance().getHost()).append("v2/app/general_page?")
                .append("requestCode").append("=").append(requestCode).append("&")
                .append("action").append("=").append(actionType).append("&")
                .append("env").append("=").append(env).append("&")
                .append("theme").append("=").append(theme).append("&")
                .append("listIndex").append("=").append(listIndex).append("&")
                .append("succCallbackKNBFun").append("=").append("yodaWebCallback")
                .toString();
    }

    @Deprecated
    public static String buildLegacyUrl(String requestCode, String actionType, String theme) {
        return null;
    }
}
