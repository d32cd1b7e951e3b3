// Stand-in for the CIP storage SDK's CipsManager (missing from the tree): the process-wide settings StorageOptions copies; unset until the app configures them.
package com.meituan.android.cipstorage;

public class CipsManager {
    public static volatile boolean enabled = true;
    public static volatile TaskExecutor taskExecutor;
    public static volatile StorageConfig config;
    public static volatile EventReporter eventReporter;
}
