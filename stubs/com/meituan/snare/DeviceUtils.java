// Stand-in for the snare SDK's DeviceUtils (not served): device and process facts for crash logs, read from the system and /proc.
package com.meituan.snare;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Map;

class DeviceUtils {
    static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    static boolean isRooted() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    static String getAbiList() {
        return Arrays.toString(Build.SUPPORTED_ABIS);
    }

    /** Logcat can't be read by the app itself on current systems. */
    static String getLogcat(int pid, int lines) {
        return "";
    }

    static String getMemoryInfo(int pid) {
        return readFile("/proc/" + pid + "/status");
    }

    static String getFdInfo(int pid) {
        String[] fds = new File("/proc/" + pid + "/fd").list();
        return "fd count: " + (fds == null ? -1 : fds.length);
    }

    static String getOtherThreads(Thread crashed, int option) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey() == crashed) {
                continue;
            }
            sb.append(entry.getKey().getName()).append('\n');
            for (StackTraceElement element : entry.getValue()) {
                sb.append("    at ").append(element).append('\n');
            }
        }
        return sb.toString();
    }

    static String getThreadDump(int pid) {
        return getOtherThreads(null, 0);
    }

    static int getThreadCount(int pid) {
        String[] tasks = new File("/proc/" + pid + "/task").list();
        return tasks == null ? Thread.getAllStackTraces().size() : tasks.length;
    }

    private static String readFile(String path) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }
}
