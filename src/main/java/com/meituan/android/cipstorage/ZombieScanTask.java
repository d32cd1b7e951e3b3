/*
 * Looks for stale files under the internal CIPS directory, the rest of the app's internal data
 * directory and the external data directory, and reports the largest and most recently used of
 * them. buildScanTasks sets up one ZombieDirScanTask per root, each with its own excluded
 * subdirectories and queue caps taken from cleanConfig. run prepares the subtasks, resets the two
 * static totals and runs each subtask in turn. Each subtask walks its tree, keeps the heaviest old
 * children in bounded priority queues and reports them one by one while adding to the totals. A
 * final summary is sent only if anything was reported.
 */
package com.meituan.android.cipstorage;

import android.os.Build;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

final class ZombieScanTask extends CleanupRegistry.CleanTask {
    /**
     * Minimum age before a file counts as stale: 604800 seconds, or seven days. run raises it to
     * the upload interval when that is larger.
     */
    private static final long ZOMBIE_AGE_SECONDS = 604800L;
    /**
     * Totals shared by all subtasks. They are reset at the start of each outer run and summed in
     * reportEntries.
     */
    private static long zombieSize;
    private static int zombieCount;

    @Override
    String getTag() {
        return "scan";
    }

    @Override
    boolean accept(StorageConfig config) {
        // Scanning only reports, so it is skipped when recording is off or there is no stat
        // reporter.
        return config.isRecordEnabled() && CipsManager.statReporter != null;
    }

    @Override
    protected long computeDelay(StorageConfig config) {
        // Never scans sooner than the upload retry interval, even if the base delay is shorter.
        return Math.max(super.computeDelay(config), config.getUploadRetryInterval());
    }

    @Override
    public void run(StorageConfig config) {
        checkCancelled();
        List<ZombieDirScanTask> tasks;
        try {
            // Any failure while resolving directories or limits ends the run silently, with no
            // reports.
            tasks = buildScanTasks();
        } catch (Throwable e) {
            return;
        }
        checkCancelled();
        for (CleanupRegistry.CleanTask t : tasks) {
            t.prepare();
        }
        // The reset must come after the subtasks are built and before they run, because every
        // subtask adds to these static fields.
        ZombieScanTask.zombieSize = 0;
        ZombieScanTask.zombieCount = 0;

        for (ZombieDirScanTask scanTask : tasks) {
            scanTask.run(config);
        }
        if (zombieCount > 0) {
            Map<String, Object> value = new HashMap<>(2);
            value.put("count", ZombieScanTask.zombieCount);
            value.put("size", ZombieScanTask.zombieSize);
            CipsManager.report("cips.zombie-status", value);
        }
    }

    /**
     * Builds three roots. Children under internalDataDir that are matched by File equality against
     * the excluded set are never walked, so the internal CIPS directory and the platform
     * cache/webview/lib folders are not counted twice. The external scan likewise skips the
     * external cache and the external CIPS directory.
     */
    private List<ZombieDirScanTask> buildScanTasks() {
        File internalCipsDir = null;
        {
            String path = StoragePaths.getCipsDirPath(false);
            if (path != null) {
                internalCipsDir = new File(path);
            }
        }
        File externalCipsDir = null;
        {
            String path = StoragePaths.getCipsDirPath(true);
            if (path != null) {
                externalCipsDir = new File(path);
            }
        }
        File internalDataDir = CipsManager.context.getCacheDir().getParentFile();
        Set<File> excludedFileSet = new HashSet<>();
        if (internalCipsDir != null) {
            excludedFileSet.add(internalCipsDir);
        }
        excludedFileSet.add(new File(internalDataDir, "app_textures"));
        excludedFileSet.add(new File(internalDataDir, "app_webview"));
        excludedFileSet.add(new File(internalDataDir, "app_webviewcache"));
        excludedFileSet.add(new File(internalDataDir, "cache"));
        excludedFileSet.add(new File(internalDataDir, "code_cache"));
        excludedFileSet.add(new File(internalDataDir, "lib"));

        // The external data directory is taken as the parent of the external cache directory. It
        // stays null when there is no external storage.
        File externalDataDir = null;
        File externalCacheDir = CipsManager.context.getExternalCacheDir();
        if (externalCacheDir != null) {
            externalDataDir = new File(externalCacheDir.getParent());
        }

        final Set<File> excludedExternalFileSet = new HashSet<>(2);
        if (externalCacheDir != null) {
            excludedExternalFileSet.add(externalCacheDir);
        }
        if (externalCipsDir != null) {
            excludedExternalFileSet.add(externalCipsDir);
        }

        // The limits are derived before any tasks are built, so an oversized config value is
        // reported exactly once per scan.
        final int oInsideLimit = innerInsideAdjustedLimit();
        final int insideLimit = innerInsideNoAdjustedLimit();
        final int outsideLimit = innerOutsideLimit();
        final double rate = adjustRate();

        // These two calls only report. Their result is ignored, and the inside task keeps the
        // undivided limits.
        reportIfOversized("ExternalCIPSInsideAdjusted", (int)((double)oInsideLimit / rate), oInsideLimit, rate);
        reportIfOversized("ExternalCIPSInsideNoAdjusted", (int)((double)insideLimit / rate), insideLimit, rate);
        // The external outside cap is outsideLimit divided by rate, unless that quotient exceeds
        // 100. For example, 20 with rate 2.0 gives 10, while 20 with rate 0.1 gives 200, which is
        // reported and replaced by 20.
        final int oOutsideLimit = reportIfOversized("ExternalCIPSOutside", (int)((double)outsideLimit / rate), outsideLimit, rate) ? outsideLimit : (int)((double)outsideLimit / rate);

        return Arrays.asList(
                new ZombieDirScanTask(false, null, true, oInsideLimit, insideLimit, internalCipsDir),
                new ZombieDirScanTask(false, excludedFileSet, false, outsideLimit, outsideLimit, internalDataDir),
                new ZombieDirScanTask(true, excludedExternalFileSet, false, oOutsideLimit, oOutsideLimit, externalDataDir)
        );
    }

    private int innerInsideAdjustedLimit() {
        int value = CipsManager.cleanConfig.getMaxFileCount();
        if (value <= 0) {
            value = 20;
        }
        // A config value over 100 is reported and replaced by the default. For example, 150
        // becomes 20, while 0 or negative already became 20 above.
        return reportIfOversized("InnerCIPSInsideAdjusted", value, 0, 0.0) ? 20 : value;
    }

    private int innerInsideNoAdjustedLimit() {
        int value = CipsManager.cleanConfig.getCommitBatchSize();
        if (value <= 0) {
            value = 15;
        }
        return reportIfOversized("InnerCIPSInsideNoAdjusted", value, 0, 0.0) ? 15 : value;
    }

    private int innerOutsideLimit() {
        int value = CipsManager.cleanConfig.getMaxEntryCount();
        if (value <= 0) {
            value = 20;
        }
        return reportIfOversized("InnerCIPSOutside", value, 0, 0.0) ? 20 : value;
    }

    private double adjustRate() {
        double value = CipsManager.cleanConfig.getBackoffFactor();
        // Written as !(value > 0) so that NaN falls back to 2.0 along with zero and negatives.
        if (!(value > 0)) {
            value = 2.0;
        }
        return value;
    }

    /**
     * Returns true when v exceeds 100. Callers use that result to substitute a safe value.
     */
    private static boolean reportIfOversized(String type, int v, int base, double rate) {
        if (v > 100) {
            Map<String, Object> value = new HashMap<>();
            value.put("e_type", type);
            value.put("e_value", v);
            value.put("e_base", base);
            value.put("e_rate", rate);
            CipsManager.report("err_info", value);
            return true;
        }
        return false;
    }

    /**
     * Scans the given root directories and keeps two bounded selections of stale children: one for
     * entries whose stat reports modified, and one for the rest. Each selection has its own cap.
     */
    private static class ZombieDirScanTask extends CleanupRegistry.CleanTask {
        private final boolean external;
        private final List<File> dirs;
        private final Set<File> excludedDirs;
        private final boolean insideCips;
        /**
         * Min-heaps by weight. The head is always the lightest entry, which makes it the one
         * dropped on overflow.
         */
        private final PriorityQueue<Pair<File, FileStat>> adjustedQueue;
        private final PriorityQueue<Pair<File, FileStat>> queue;
        private final int limit;
        private final int adjustedLimit;

        ZombieDirScanTask(boolean external, Set<File> excludedDirs, boolean insideCips, int adjustedLimit, int limit, File... dirs) {
            // Passing a null varargs array yields no roots. A single null File still becomes a
            // one-element list.
            this.dirs = dirs == null ? Collections.<File>emptyList() : Arrays.asList(dirs);
            this.external = external;
            if (excludedDirs == null) {
                this.excludedDirs = Collections.emptySet();
            } else {
                this.excludedDirs = new HashSet<>(excludedDirs);
            }
            this.insideCips = insideCips;
            this.adjustedLimit = adjustedLimit;
            this.limit = limit;

            // Smaller weight (older and smaller) is evicted first, so the queue keeps the heaviest entries
            Comparator<Pair<File, FileStat>> cmp = new Comparator<Pair<File, FileStat>>() {
                // Each second of latest time weighs 60 and each size unit weighs 40. For example,
                // with equal times, sizes 10 and 100 differ by 3600, so the size-10 entry is
                // evicted first.
                private long weight(FileStat a) {
                    return a.getLatestTime() * 60L + a.size * 40L;
                }

                @Override
                public int compare(Pair<File, FileStat> o1, Pair<File, FileStat> o2) {
                    long diff = weight(o1.second) - weight(o2.second);
                    // Returns the sign of the long difference rather than casting it to int, which
                    // could overflow and flip the order.
                    return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
                }
            };
            // The comparator-only PriorityQueue constructor exists only from API 24 (N). Older
            // devices need the explicit initial capacity of 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.adjustedQueue = new PriorityQueue<>(cmp);
                this.queue = new PriorityQueue<>(cmp);
            } else {
                this.adjustedQueue = new PriorityQueue<>(11, cmp);
                this.queue = new PriorityQueue<>(11, cmp);
            }
        }

        @Override
        boolean accept(StorageConfig config) {
            return true;
        }

        @Override
        public void run(StorageConfig config) {
            checkCancelled();
            // The current time is taken once in whole seconds, so every child in the walk is
            // judged against the same instant.
            final long ageLimit = Math.max(ZOMBIE_AGE_SECONDS, config.getUploadInterval());
            final long now = System.currentTimeMillis() / 1000;
            FileWalker.FileVisitor visitor = new FileWalker.FileVisitor() {
                @Override
                public boolean shouldVisit(File dir) {
                    // Matching uses File equality on the copied excluded set, so a path is skipped
                    // only when it is spelled the same way.
                    return !excludedDirs.contains(dir);
                }

                @Override
                public void visitChildren(File parent, Map<File, FileStat> children) {
                    checkCancelled();
                    for (Map.Entry<File, FileStat> child : children.entrySet()) {
                        FileStat stat = child.getValue();
                        final long lastAccessTime = stat.getLatestTime();
                        // Math.abs also treats timestamps in the future as recent. Only entries at
                        // least ageLimit away from now are kept.
                        if (Math.abs(now - lastAccessTime) < ageLimit) {
                            continue;
                        }
                        int w;
                        PriorityQueue<Pair<File, FileStat>> q;
                        if (stat.isModified()) {
                            w = adjustedLimit;
                            q = adjustedQueue;
                        } else {
                            w = limit;
                            q = queue;
                        }
                        q.offer(Pair.create(child.getKey(), child.getValue()));
                        // Polling after every offer holds each queue at its cap w. With w = 20,
                        // the 21st stale child forces out the lightest of the 21.
                        while (q.size() > w) {
                            q.poll();
                        }
                    }
                }
            };
            for (File dir : dirs) {
                FileWalker.walk(dir, true, visitor);
            }
            reportEntries(true);
            reportEntries(false);
        }

        /**
         * Reports every entry left in one queue and adds it to the shared totals. Iterating a
         * PriorityQueue visits entries in heap order, not sorted by weight.
         */
        private void reportEntries(boolean adjusted) {
            final PriorityQueue<Pair<File, FileStat>> q = adjusted ? adjustedQueue : queue;
            for (Pair<File, FileStat> file : q) {
                FileStat stat = file.second;
                Map<String, Object> entry = new HashMap<>();
                String path;
                try {
                    // If the canonical path cannot be resolved, the absolute path is reported
                    // instead.
                    path = file.first.getCanonicalPath();
                } catch (IOException e) {
                    path = file.first.getAbsolutePath();
                }
                entry.put("path", path);
                entry.put("size", stat.size);
                entry.put("access", stat.getLatestTime());
                entry.put("adjusted", adjusted);
                entry.put("external", external);
                entry.put("inside_cips", insideCips);
                CipsManager.report("cips.zombie", entry);
                ZombieScanTask.zombieSize += stat.size;
                ZombieScanTask.zombieCount++;
            }
        }

        @Override
        String getTag() {
            // Subtasks are run directly by the outer task, so they carry an empty tag and their
            // accept always returns true.
            return "";
        }
    }
}
