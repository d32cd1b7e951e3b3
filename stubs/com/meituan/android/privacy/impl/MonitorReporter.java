// Stand-in for the privacy SDK's MonitorReporter (missing from the tree): hands each permission result to the registered monitor listeners; nothing leaves the device.
package com.meituan.android.privacy.impl;

import com.meituan.android.privacy.interfaces.monitor.MonitorData;
import com.meituan.android.privacy.interfaces.monitor.MonitorEvent;
import com.meituan.android.privacy.interfaces.monitor.MonitorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorReporter {
    private static final List<MonitorListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(MonitorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void report(MonitorData data) {
        if (data == null) {
            return;
        }
        MonitorEvent event = new MonitorEvent("permission", data, null);
        for (MonitorListener l : listeners) {
            l.onEvent(event);
        }
    }
}
