// Stand-in for the statistics SDK's FileUtil (not served): small named files in the app's files folder.
package com.meituan.android.common.statistics.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;

public class FileUtil {
    private static File fileOf(Context context, String name) {
        return new File(context.getFilesDir(), "statistics_" + name);
    }

    public static boolean writeFile(Context context, String name, String content) {
        if (context == null || content == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(context, name));
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            LogUtil.e("statistics", "FileUtil - writeFile: " + e.getMessage(), e);
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static String readFile(Context context, String name) {
        if (context == null || !hasFile(context, name)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(fileOf(context, name));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.e("statistics", "FileUtil - readFile: " + e.getMessage(), e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean hasFile(Context context, String name) {
        return context != null && fileOf(context, name).exists();
    }
}
