// Stand-in for the snare SDK's CrashConfig (not served): what a Java crash log holds besides the stack.
package com.meituan.snare;

class CrashConfig {
    boolean detailEnabled = true;
    String processName;
    String appVersion;
    String apkHash = "";
    int logcatLines;
    boolean fdInfoEnabled;
    boolean otherThreadsEnabled;
    int otherThreadsOption;
}
