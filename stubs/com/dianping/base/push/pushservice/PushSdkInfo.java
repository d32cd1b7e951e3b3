// Stand-in for the Dianping push SDK's PushSdkInfo (missing from the tree): SDK version and the vendor channel contract.
package com.dianping.base.push.pushservice;

import android.app.Service;
import android.content.Context;

public class PushSdkInfo {
    public static final String sdkVersion = "stand-in";

    /**
     * 境外安装：系统区域不是中国时为 true。
     */
    public static boolean isOverseas(Context context) {
        java.util.Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && !"CN".equalsIgnoreCase(locale.getCountry());
    }

    /**
     * 厂商推送通道
     */
    public interface PushChannel {
        void prepare(Context context);

        void register(Context context);

        int getChannel();

        boolean isSupported(Context context);

        String getToken(Service service);
    }
}
