// Stand-in for the statistics SDK's WebNativeCommunicationStore (not served): hands a web page's ids to the next native page view, and a web PV to its PD.
package com.meituan.android.common.statistics;

import org.json.JSONObject;

public class WebNativeCommunicationStore {
    private static volatile StoreData storeData;
    private static volatile StorePDData storePDData;

    public static StoreData getStoreData() {
        return storeData;
    }

    public static void setStoreData(StoreData data) {
        storeData = data;
    }

    public static void clearStoreData() {
        storeData = null;
    }

    public static StorePDData getStorePDData() {
        return storePDData;
    }

    public static void setStorePDData(StorePDData data) {
        storePDData = data;
    }

    public static void clearStorePDData() {
        storePDData = null;
    }

    public static class StoreData {
        public String webCid;
        public String webReqId;
    }

    public static class StorePDData {
        public String pvCid;
        public String pvReqId;
        public String pvCategory;
        public String pvMsid;
        public JSONObject pvCustom;
    }
}
