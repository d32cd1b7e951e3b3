/*
 * Mutable statistics for one page load in a session, where only the session id is given up front.
 * The URL with its start time, the label with its duration, and the status, tag, extra and referer
 * are set later. Unlike ExecutionRecord, the duration is stored as given rather than computed from
 * timestamps.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

public class PageStatInfo {

    private String sessionId;              // 会话id
    private String url;                    // 页面URL
    private long duration;                 // 耗时
    private long startTime;                // 页面开始加载时间
    private int status;                    // 页面加载状态
    private String label;
    private String tag;
    private String extra;
    private String referer;                // 请求 referer

    public PageStatInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Label and duration are set as a pair, so a duration is recorded with its label. Nothing
     * checks the duration against startTime.
     */
    public void setLabelAndDuration(String label, long duration) {
        this.label = label;
        this.duration = duration;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public String getReferer() {
        return referer;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * URL and start time are set together, but setStartTime can later move the start without
     * touching the URL.
     */
    public void setUrlAndStartTime(String url, long startTime) {
        this.url = url;
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getDuration() {
        return duration;
    }

    public String getLabel() {
        return label;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
