/*
 * Logging sink with info, debug and error-throwable entry points.
 */
package com.meituan.uuid;

public interface UuidLogger {

    public void logInfo(String tag);

    public void logError(Throwable throwable);

    public void logDebug(String tag);

}
