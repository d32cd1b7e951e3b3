// Stand-in for the CIP storage SDK's shrunk size helper MMKV (missing from the tree): the bytes a file or directory takes.
package com.meituan.android.cipstorage;

import java.io.File;

public class MMKV {
    private final File file;

    private MMKV(File file) {
        this.file = file;
    }

    public static MMKV of(File file) {
        return new MMKV(file);
    }

    public long totalSize() {
        return size(file);
    }

    private static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
