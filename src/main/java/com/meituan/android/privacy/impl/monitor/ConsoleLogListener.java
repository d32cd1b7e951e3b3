/*
 * Prints monitor events to standard output under the PrivacyPermission tag. It does so only when
 * the event's extra is a LogFlags with logToConsole set.
 */
package com.meituan.android.privacy.impl.monitor;

import com.meituan.android.privacy.interfaces.monitor.MonitorEvent;
import com.meituan.android.privacy.interfaces.monitor.MonitorListener;

class ConsoleLogListener implements MonitorListener {

    private static final String TAG = "PrivacyPermission";

    @Override
    public void onEvent(MonitorEvent event) {
        if (event.extra instanceof LogFlags) {
            if (((LogFlags) event.extra).logToConsole) {
                System.out.println(TAG + ":" + event.toString());
            }
        }
    }
}
