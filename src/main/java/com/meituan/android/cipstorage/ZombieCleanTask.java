/*
 * Deletes each non-empty path from the config's excluded list recursively and reports the total
 * size freed together with a per-path breakdown under the "zombie" result. It runs only when
 * zero-cache is enabled.
 */
package com.meituan.android.cipstorage;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ZombieCleanTask extends CleanupRegistry.CleanTask {
    @Override
    void run(StorageConfig config) {
        // Returns without reporting when there is nothing to delete, so a null or empty list
        // produces no clean result.
        final List<String> excludedPaths = config.getExcludedPaths();
        if (excludedPaths == null || excludedPaths.isEmpty()) {
            return;
        }
        // ArrayMap needs API 19 (KITKAT). Older devices fall back to HashMap.
        final Map<String, Long> cleanPaths;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cleanPaths = new ArrayMap<>();
        } else {
            cleanPaths = new HashMap<>();
        }
        long totalSize = 0;
        for (String path : excludedPaths) {
            if (!TextUtils.isEmpty(path)) {
                // Only a positive returned size counts. A path that freed nothing is left out of
                // both the total and the per-path map.
                long subSize = FileUtils2.deleteRecursively(new File(path));
                if (subSize > 0) {
                    totalSize += subSize;
                    cleanPaths.put(path, subSize);
                }
            }
        }
        CipsManager.reportCleanResult("zombie", totalSize, cleanPaths);
    }

    @Override
    boolean accept(StorageConfig config) {
        return config.isZeroCacheEnabled();
    }

    @Override
    String getTag() {
        return "clean.zombie";
    }
}
