// Stand-in for the privacy SDK's MonitorEvent (missing from the tree): an event passed to MonitorListeners, with its extra flags.
package com.meituan.android.privacy.interfaces.monitor;

public class MonitorEvent {
    public String name;
    public Object data;
    public Object extra;

    @Override
    public String toString() {
        return name + ":" + data;
    }
}
