// Stand-in for the privacy SDK's MonitorData (missing from the tree): one permission request's result as the monitor records it.
package com.meituan.android.privacy.interfaces.monitor;

public class MonitorData {
    public int result;

    @Override
    public String toString() {
        return "MonitorData{result=" + result + "}";
    }
}
