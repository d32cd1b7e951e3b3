// Stand-in for Titans' monitor reporting hooks (com.dianping.titans.utils.MonitorUtils); only the Reporter type is named.
package com.dianping.titans.utils;

import android.content.Context;

public class MonitorUtils {

    public interface Reporter {
        void pv(long priority, String url, int first, int second, int third, int fourth, int fifth, int sixth);

        void report(Context context, String protocolForMobile, String service, int type, String message);
    }
}
