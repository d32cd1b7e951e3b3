/*
 * Records one lifecycle step of a page. Page id and name, lifecycle type, session id and URL are
 * set at construction. Start and end times, tag, detail, status and error fields are filled in by
 * setters afterwards, and the duration is derived from the two timestamps.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

public class ExecutionRecord {
    private final String pageId;
    private final String pageName;
    private final LifeCycleType type;
    private final String sessionId;
    /**
     * Both times stay 0 until set, so a record with only a start time yields a negative duration.
     */
    private long startTime;
    private long endTime;
    private String url;
    private String tag;
    private String detail;
    private String status;
    private String errorStack;
    private String errorMessage;

    public ExecutionRecord(String pageId, String pageName, String url, LifeCycleType type, String sessionId) {
        this.pageId = pageId;
        this.pageName = pageName;
        this.url = url;
        this.type = type;
        this.sessionId = sessionId;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTag() {
        return tag;
    }

    public String getDetail() {
        return detail;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public LifeCycleType getType() {
        return type;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorStack() {
        return errorStack;
    }

    /**
     * Computed on each call as endTime - startTime. For example, start 1000 and end 1250 give 250,
     * but with the end still 0 the result is -1000. No unit is enforced, so both values must come
     * from the same clock.
     */
    public long getDuration() {
        return this.endTime - this.startTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
