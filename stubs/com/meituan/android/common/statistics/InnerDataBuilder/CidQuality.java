// Stand-in for the statistics SDK's CidQuality (not served): marks in "cid_quality" how an event's page cid was found.
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.android.common.statistics.channel.SearchHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CidQuality {
    /**
     * Bit 0x1: the event came with its own cid.
     */
    public static void init(JSONObject event) {
        if (event == null) {
            return;
        }
        try {
            int quality = event.optInt("cid_quality", 0);
            if (event.optString("val_cid").length() > 0) {
                quality |= 0x1;
            }
            event.put("cid_quality", quality);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bit 0x40: a cached module event matched the page view that released it; 0x80: it did not.
     */
    public static void updateItemSearchResult(SearchHelper.CacheItem item, JSONObject pv) {
        if (item == null || item.eventInfo == null) {
            return;
        }
        try {
            int quality = item.eventInfo.optInt("cid_quality", 0);
            item.eventInfo.put("cid_quality", quality | (item.compare(pv) ? 0x40 : 0x80));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
