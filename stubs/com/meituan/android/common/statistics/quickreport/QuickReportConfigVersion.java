// Stand-in for the statistics SDK's QuickReportConfigVersion (not served): the config server's answer on the quick-report config version.
package com.meituan.android.common.statistics.quickreport;

import com.google.gson.JsonElement;

public class QuickReportConfigVersion {
    public boolean lxOldVerSwitch;
    public JsonElement data;
}
