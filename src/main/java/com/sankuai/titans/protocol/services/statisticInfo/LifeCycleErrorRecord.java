/*
 * Immutable error report for one lifecycle step of a page. It holds the page, session and
 * lifecycle type it came from, plus a message and a stack trace stored as text.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import android.util.Log;

public class LifeCycleErrorRecord {
    private final String pageId;
    private final String pageName;
    private final LifeCycleType type;
    private final String message;
    private final String stackTrace;
    private final String sessionId;

    /**
     * Formats the throwable with Log.getStackTraceString and delegates to the string constructor.
     * The record therefore keeps text only, with no reference to the exception.
     */
    public LifeCycleErrorRecord(LifeCycleType type, String pageId, String sessionId, String pageName, String message, Throwable throwable) {
        this(type, pageId, sessionId, pageName, message, Log.getStackTraceString(throwable));
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getMessage() {
        return message;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPageName() {
        return pageName;
    }

    public LifeCycleType getType() {
        return type;
    }

    /**
     * Parameter order is (type, pageId, sessionId, pageName, ...), with sessionId before pageName,
     * unlike ExecutionRecord's (pageId, pageName, url, type, sessionId). Swapped arguments compile
     * silently.
     */
    public LifeCycleErrorRecord(LifeCycleType type, String pageId, String sessionId, String pageName, String message, String stackTrace) {
        this.type = type;
        this.pageId = pageId;
        this.sessionId = sessionId;
        this.pageName = pageName;
        this.message = message;
        this.stackTrace = stackTrace;
    }
}
