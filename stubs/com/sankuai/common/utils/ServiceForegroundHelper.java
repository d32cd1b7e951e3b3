// Stand-in for Meituan's com.sankuai.common.utils.ServiceForegroundHelper (bundled SDK not in the tree, not served by any registry).
package com.sankuai.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

public class ServiceForegroundHelper {
    private static final String CHANNEL_ID = "service_foreground";
    private static final int NOTIFICATION_ID = 0x5f0;

    /** From Android O on, a service started in the background must go to the foreground with a notification. */
    public static void startForeground(Service service) {
        if (service == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new Notification.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.getApplicationInfo().icon)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }
}
