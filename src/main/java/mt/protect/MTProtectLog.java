/*
 * Logs errors to Android's log under the mtpcrash tag and, once a reporter is set, also hands each
 * one to it.
 */
package mt.protect;

import android.util.Log;

import mt.protectinl.utils.ErrorReporter;

public class MTProtectLog {

    private static boolean flag;


    /**
     * Null until setReporter is called, and while null, report skips reporting.
     */
    private static ErrorReporter reporter = null;


    public static void error(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        report(throwable);
        // Only the top stack frame's class and line number go into the log, ahead of the message.
        Log.e("mtpcrash", "[-] Error : " + throwable.getStackTrace()[0].getClassName() + "(" + throwable.getStackTrace()[0].getLineNumber() + "): " + throwable.getLocalizedMessage());
    }

    private static void report(Throwable throwable) {
        if (reporter == null) {
            return;
        }
        try {
            // The reporter gets only the throwable's string form, wrapped in a new exception.
            reporter.a(new MtProtectException(String.valueOf(throwable)));
        } catch (Throwable t) {
            // failures of the reporter itself are ignored
        }
    }

    public static void setReporter(ErrorReporter reporter) {
        MTProtectLog.reporter = reporter;
    }

    public static void error(String string) {
        error(new MtProtectException(string));
    }
}
