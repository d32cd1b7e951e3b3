/*
 * Reports the VM heap limit and total device RAM as strings of bytes. The public getters cache
 * results in static fields shared by all instances, querying again only while the cached string is
 * empty. Total RAM is parsed from the first line of /proc/meminfo, which is in kilobytes.
 */
package com.meituan.metrics.sys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

public class MemoryInfo {

    /**
     * Static, so one computed value serves every MemoryInfo instance for the life of the process.
     */
    private static String cachedMaxMemory;
    private static String cachedTotalMemory;

    private String queryMaxMemory(Context context) {
        // Runtime.maxMemory is the heap limit in bytes.
        return Runtime.getRuntime().maxMemory() + "";
    }

    private String queryTotalMemory(Context context) {
        return readTotalMemory(context);
    }

    public String readTotalMemory(Context context) {
        // /proc/meminfo读出的内核信息进行解析
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fileReader, 8192);
            String memInfoLine = br.readLine();
            // Splitting on whitespace gives, e.g., "MemTotal:  3917840 kB" as ["MemTotal:",
            // "3917840", "kB"]. Index 1 is the kilobyte count.
            String[] arrayOfString = memInfoLine.split("\\s+");
            for (String tmp : arrayOfString) {
                // Each token is logged under the whole line as the tag.
                Log.i(memInfoLine, tmp + "\t");
            }
            if (TextUtils.isEmpty(arrayOfString[1])) {
                return "N/A";
            }
            // Kilobytes to bytes, e.g. 3917840 × 1024 = 4,011,868,160.
            BigDecimal bigDecimal = new BigDecimal(arrayOfString[1]).multiply(new BigDecimal(1024));
            br.close();
            fileReader.close();
            return bigDecimal.longValue() + "";
        } catch (IOException e) {
            // An unreadable file yields "N/A". That string is non-empty, so getTotalMemory caches
            // it and never retries.
            return "N/A";
        }
    }

    public String getMaxMemory(Context context) {
        if (TextUtils.isEmpty(cachedMaxMemory)) {
            cachedMaxMemory = queryMaxMemory(context);
        }
        return cachedMaxMemory;
    }

    public String getTotalMemory(Context context) {
        if (TextUtils.isEmpty(cachedTotalMemory)) {
            cachedTotalMemory = queryTotalMemory(context);
        }
        return cachedTotalMemory;
    }
}
