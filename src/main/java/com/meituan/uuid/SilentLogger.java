/*
 * Implements UuidLogger with info, error and debug methods that all do nothing, so every message
 * and exception passed in is dropped.
 */
package com.meituan.uuid;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

class SilentLogger implements UuidLogger {

    public SilentLogger() {
    }

    /**
     * Returns the printed stack trace of tr, or an empty string when tr is null or when tr or any
     * cause in its chain is an UnknownHostException.
     */
    private static String getStackTraceString(Throwable tr) {
        if(tr == null) {
            return "";
        } else {
            Throwable t;
            for(t = tr; t != null; t = t.getCause()) {
                if(t instanceof UnknownHostException) {
                    return "";
                }
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
    }

    @Override
    public void logInfo(String content) {

    }

    @Override
    public void logError(Throwable exception) {

    }

    @Override
    public void logDebug(String content) {

    }
}
