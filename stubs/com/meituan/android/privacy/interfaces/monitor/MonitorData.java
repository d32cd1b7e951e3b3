// Stand-in for the privacy SDK's MonitorData (missing from the tree): one permission request as the monitor records it.
package com.meituan.android.privacy.interfaces.monitor;

public class MonitorData {
    public String businessId;
    public String permission;
    public int result;
    public long startTime = System.currentTimeMillis();

    @Override
    public String toString() {
        return "MonitorData{" + businessId + ", " + permission + ", result=" + result + "}";
    }
}
