/*
 * Deletes files and directory trees while sparing listed paths, and returns an estimate of the
 * bytes freed.
 */
package com.meituan.android.cipstorage;

import java.io.File;
import java.util.List;

class FileUtils2 {

    static void deletePath(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    static long deleteRecursively(File fileOrDirectory) {
        return deleteExcluding(fileOrDirectory, null);
    }

    static long deleteExcluding(File fileOrDirectory, List<String> excludePaths) {
        // An excluded path is left untouched along with its subtree and counts 0; a directory
        // holding an excluded child remains, because File.delete fails on a non-empty directory.
        if (fileOrDirectory != null && fileOrDirectory.exists() && !isExcluded(excludePaths, fileOrDirectory)) {
            // The total starts with this node's own length, which is platform-defined for a
            // directory, and then adds each child's result.
            long size = fileOrDirectory.length();
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] childFiles = fileOrDirectory.listFiles();
                if (childFiles != null) {
                    for (File child : childFiles) {
                        size += deleteExcluding(child, excludePaths);
                    }
                }
                fileOrDirectory.delete();
            }

            return size;
        }
        return 0;
    }


    /**
     * Exclusion is exact canonical equality, so a child of an excluded directory is not itself
     * excluded; any exception ends the check as not excluded.
     */
    static boolean isExcluded(List<String> excludePaths, File fileOrDirectory) {
        if (excludePaths != null && fileOrDirectory != null) {
            try {
                String filePath = fileOrDirectory.getCanonicalPath();
                for (String excludePath : excludePaths) {
                    String excluded = new File(excludePath).getCanonicalPath();
                    if (excluded.equals(filePath)) {
                        return true;
                    }
                }
            } catch (Throwable ignore) {

            }
        }
        return false;
    }

}
