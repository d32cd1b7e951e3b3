// Stand-in for the OPPO push SDK's PushService (com.coloros.mcssdk, not served): the service OPPO push delivers messages to; nothing delivers here.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    /** 应用消息 */
    public void processMessage(Context context, com.coloros.mcssdk.mode.AppMessage message) {
    }

    /** 透传数据消息 */
    public void processMessage(Context context, com.coloros.mcssdk.mode.SptDataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
