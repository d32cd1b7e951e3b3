// Stand-in for the privacy SDK's MonitorListener (missing from the tree): receives monitor events.
package com.meituan.android.privacy.interfaces.monitor;

public interface MonitorListener {
    void onEvent(MonitorEvent event);
}
