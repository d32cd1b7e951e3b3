// Stand-in for the statistics SDK's PageInfo (not served): identity of one shown page (cid, referrer, request ids, labels).
package com.meituan.android.common.statistics.pageinfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageInfo {
    private final String key;
    private String cid;
    private final String ref;
    private final String requestId;
    private final String requestRefId;
    private final ConcurrentHashMap<String, Object> valLab = new ConcurrentHashMap<>();

    public PageInfo(String key, String cid, String ref, String requestId, String requestRefId) {
        this.key = key;
        this.cid = cid;
        this.ref = ref;
        this.requestId = requestId;
        this.requestRefId = requestRefId;
    }

    public String getKey() {
        return key;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRef() {
        return ref;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestRefId() {
        return requestRefId;
    }

    public ConcurrentHashMap<String, Object> getValLab() {
        return valLab;
    }

    public void clearValLab() {
        valLab.clear();
    }

    public void addValLab(Map<String, Object> labs) {
        if (labs == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : labs.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                valLab.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
