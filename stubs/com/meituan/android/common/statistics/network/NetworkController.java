// Stand-in for the statistics SDK's NetworkController (not served): the report and config servers can't be had; quick reports are logged locally and config requests answer nothing.
package com.meituan.android.common.statistics.network;

import com.meituan.android.common.statistics.quickreport.QuickReportConfigVersion;
import com.meituan.android.common.statistics.utils.LogUtil;

public class NetworkController {
    public static void quickReport(String url, String body) {
        LogUtil.i("statistics", "NetworkController - quick report kept locally, not sent: " + body);
    }

    public static String getQuickReportConfig(String url) {
        return null;
    }

    public static QuickReportConfigVersion getQuickReportConfigVersion(String url) {
        return null;
    }
}
