// Stand-in for the Titans web container's environment holder (com.dianping.titans.TitansEnv): keeps the host app's info.
package com.dianping.titans;

public class TitansEnv {

    public interface AppInfo {
        String getCityId();

        String getCityName();

        String getLat();

        String getLng();

        String getUUID();

        String getSessionId();

        String getAppToken();
    }

    private static AppInfo hostInfo;

    public static void setHostInfo(AppInfo info) {
        hostInfo = info;
    }

    public static AppInfo getHostInfo() {
        return hostInfo;
    }
}
