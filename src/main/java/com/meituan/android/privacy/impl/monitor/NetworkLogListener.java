/*
 * Forwards monitor events to b.c, but only when the event's extra is a LogFlags with logToNetwork
 * set. All other events are ignored.
 */
package com.meituan.android.privacy.impl.monitor;

import com.dianping.networklog.b;
import com.meituan.android.privacy.interfaces.monitor.MonitorEvent;
import com.meituan.android.privacy.interfaces.monitor.MonitorListener;

class NetworkLogListener implements MonitorListener {

    private final MonitorManager owner;

    NetworkLogListener(MonitorManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(MonitorEvent event) {
        if (event.extra instanceof LogFlags) {
            if (((LogFlags) event.extra).logToNetwork) {
                // Passes the event's text together with the argument 3.
                b.c(event.toString(), 3);
            }
        }
    }
}
