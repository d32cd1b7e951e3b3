// Stand-in for the privacy SDK's MonitorEvent (missing from the tree): an event passed to MonitorListeners, with its extra flags.
package com.meituan.android.privacy.interfaces.monitor;

public class MonitorEvent {
    public final String name;
    public final Object data;
    public final Object extra;

    public MonitorEvent(String name, Object data, Object extra) {
        this.name = name;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return name + ":" + data;
    }
}
