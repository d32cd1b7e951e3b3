// Stand-in for the locate SDK's CommonConfig (missing from the tree): switches normally sent by the location config server; without it they keep the values stored on the device (none: off).
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonConfig {
    private static volatile CommonConfig instance;

    private final SharedPreferences prefs;

    private CommonConfig(Context context) {
        prefs = context.getSharedPreferences("locate_common_config", Context.MODE_PRIVATE);
    }

    public static CommonConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (CommonConfig.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new CommonConfig(app);
                }
            }
        }
        return instance;
    }

    /** 不使用本地数据库缓存的模式 */
    public boolean isNoUseDbMode() {
        return prefs.getBoolean("no_use_db_mode", false);
    }
}
