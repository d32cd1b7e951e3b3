// Stand-in for the Dianping push SDK's ComponentUtils (missing from the tree): enables or disables a manifest service.
package com.dianping.base.push.pushservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentUtils {
    public static void enableService(Context context, Class<?> service) {
        setEnabled(context, service, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableService(Context context, Class<?> service) {
        setEnabled(context, service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private static void setEnabled(Context context, Class<?> service, int state) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, service), state,
                PackageManager.DONT_KILL_APP);
    }
}
