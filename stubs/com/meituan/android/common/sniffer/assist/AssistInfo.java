// Stand-in for the Sniffer SDK's AssistInfo (not served): the context attached to a report.
package com.meituan.android.common.sniffer.assist;

import java.util.Map;

public class AssistInfo {
    public Map<String, Object> exts;
    public String networkState;
    public String track;
}
