// Stand-in for the statistics SDK's SearchIndexKey (not served): looks a page up by the cid an event carries.
package com.meituan.android.common.statistics.pageinfo;

import org.json.JSONObject;

public class SearchIndexKey {
    public final String cid;
    /**
     * 1 when the page was found by its cid, 0 otherwise.
     */
    public int matchResult;

    public SearchIndexKey(JSONObject event) {
        cid = event == null ? null : event.optString("val_cid");
    }
}
