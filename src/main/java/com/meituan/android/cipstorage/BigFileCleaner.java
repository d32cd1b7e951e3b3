/*
 * Reports, without deleting anything, the largest entries under each category rule's channel
 * directory as big-file events. clean picks a mode for each rule by its priority. With -1 it
 * reports the channel's total size minus its excluded subpaths. With 0 it walks every file and
 * keeps those over maxSize. With a positive value it measures each entry exactly priority-1 levels
 * below the channel root. Candidates pass through a TopKQueue that keeps the rule's maxCount
 * largest, and each one kept is reported with its category, size, path and the rule priority as
 * window; checkCancelled runs before each rule.
 */
package com.meituan.android.cipstorage;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

final class BigFileCleaner extends CleanupRegistry.CleanTask {
    /**
     * Floors the configured interval at 24 * 3600 = 86400, so an interval of 3600 still yields
     * 86400 while 172800 is kept as is.
     */
    @Override
    protected long minAge(StorageConfig config) {
        // by default, any cleanup conjecture should be executed no more than 1 time a day or so
        return Math.max(config.getCleanInterval(), 24 * 3600L);
    }

    @Override
    boolean accepts(StorageConfig config) {
        // should report big file when integrity check is enabled only
        return config.isIntegrityCheckEnabled() && CipsManager.recorder != null;
    }

    @Override
    void clean(final StorageConfig config) {
        Set<StorageConfig.CategoryRule> rules = config.getCategoryRules();
        final String projectName = CipsManager.context.getPackageName();
        for (final StorageConfig.CategoryRule rule : rules) {
            checkCancelled();

            if (rule == null) {
                continue;
            }
            // Past this check priority is -1, 0 or positive, maxSize is non-negative and maxCount
            // is at least 1, which the TopKQueue below needs.
            if (TextUtils.isEmpty(rule.channel) ||
                    rule.maxSize < 0 || rule.maxCount <= 0 || rule.priority < -1) {
                continue;
            }

            final TopKQueue<BigFileEntry> tops = new TopKQueue<>(rule.maxCount);
            File file = new File(rule.channel);
            // startPath is the canonical channel root, and both the exclusion and the depth checks
            // compare strings against it, so child paths are passed through canonicalPath too.
            final String startPath = canonicalPath(file);
            // Worked example: a 100 MB channel whose paths list holds "a", where a is 30 MB,
            // yields one entry of 70 MB; this mode skips both the queue and maxSize.
            if (rule.priority < 0) { // rule for channel only categories
                long size = StoragePaths.sizeOf(file);
                if (rule.paths != null) {
                    for (String path : rule.paths) {
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }

                        size -= StoragePaths.sizeOf(new File(startPath, path));
                    }
                }
                String category = categoryOf(startPath, projectName);
                BigFileEntry entry = new BigFileEntry(category, size, startPath, rule.priority);
                report(entry);
                continue;
            }

            // rule for sub channel categories
            if (rule.priority == 0) {
                // In mode 0 the visitor's collect gets per-file stats, and each file larger than
                // maxSize that isExcluded does not match becomes a candidate.
                FileWalker.walk(file, true, new FileWalker.FileVisitor() {
                    @Override
                    public void collect(File parent, Map<File, FileStat> files) {
                        for (Map.Entry<File, FileStat> entry : files.entrySet()) {
                            FileStat stat = entry.getValue();
                            long size = stat.size;
                            // The test is strictly greater, so a file of exactly maxSize bytes is
                            // ignored.
                            if (size <= rule.maxSize) {
                                continue;
                            }

                            String path = canonicalPath(entry.getKey());
                            if (rule.paths != null && isExcluded(path, startPath, rule.paths)) {
                                continue;
                            }

                            String category = categoryOf(path, projectName);
                            tops.offer(new BigFileEntry(category, size, path, rule.priority));
                        }
                    }

                    @Override
                    public boolean accept(File file) {
                        // With no exclusions every path is accepted; otherwise any path that
                        // contains an excluded subpath's canonical form is rejected.
                        if (rule.paths == null) {
                            return true;
                        }

                        String path = canonicalPath(file);
                        return !isExcluded(path, startPath, rule.paths);
                    }
                });
            }

            if (rule.priority > 0) {
                FileWalker.walk(file, false, new FileWalker.FileVisitor() {
                    @Override
                    public boolean accept(File file) {
                        String path = canonicalPath(file);
                        if (rule.paths != null && isExcluded(path, startPath, rule.paths)) {
                            return false;
                        }
                        // Depth counts the '/' characters after startPath. With startPath /d and
                        // priority 2 (next = 1), /d has depth 0 and is accepted, /d/a has depth 1
                        // and has its children measured, and deeper or outside paths are rejected.
                        int offset = depthOf(startPath, path);
                        int next = rule.priority - 1;
                        if (offset < 0 || offset > next) {
                            return false;
                        }

                        if (offset < next) {
                            return true;
                        }

                        // At the target depth each child that is not excluded is sized whole with
                        // StoragePaths.sizeOf, directories included, and the method then returns
                        // false for the directory itself.
                        File[] files = file.listFiles();
                        if (files == null || files.length < 1) {
                            return false;
                        }

                        for (File file2 : files) {
                            if (rule.paths != null && isExcluded(canonicalPath(file2), startPath, rule.paths)) {
                                continue;
                            }
                            long size = StoragePaths.sizeOf(file2);
                            if (size <= rule.maxSize) {
                                continue;
                            }

                            String path2 = canonicalPath(file2);
                            String category = categoryOf(path2, projectName);
                            tops.offer(new BigFileEntry(category, size, path2, rule.priority));
                        }

                        return false;
                    }

                    @Override
                    public void collect(File parent, Map<File, FileStat> files) {
                    }
                });
            }

            if (tops.capacity <= 0) {
                continue;
            }

            // PriorityQueue iteration follows no particular order, so one rule's events are not
            // emitted sorted by size.
            for (BigFileEntry entry : tops.queue) {
                report(entry);
            }
        }
    }

    /**
     * Returns -1 when path does not start with prefix, otherwise the number of '/' characters
     * after it: prefix /d gives 0 for /d and 2 for /d/a/b.
     */
    private int depthOf(String prefix, String path) {
        if (!path.startsWith(prefix)) {
            return -1;
        }

        String remaining = path.substring(prefix.length());
        int count = 0;
        for (int i = 0; i < remaining.length(); i++) {
            if (remaining.charAt(i) == '/') {
                count++;
            }
        }
        return count;
    }

    /**
     * Falls back to the absolute, non-canonical path when canonicalization throws, so callers
     * always get a string to compare.
     */
    private String canonicalPath(File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException ignore) {
            path = file.getAbsolutePath();
        }
        return path;
    }

    /**
     * The cache test runs first, so a path containing both projectName/cache and projectName/files
     * counts as cache; a path under projectName/files alone gives storage.
     */
    private String categoryOf(String path, String projectName) {
        String category;
        if (path.contains(projectName + "/cache")) {
            category = EventReporter.CACHE_KEY;
        } else if (path.contains(projectName + "/files")) {
            category = EventReporter.STORAGE_KEY;
        } else {
            category = "other";
        }
        return category;
    }

    /**
     * Matching is by substring, not prefix: filePath is excluded if it contains the canonical form
     * of startPath joined with any non-empty entry, and that form is recomputed on every call.
     */
    private boolean isExcluded(String filePath, String startPath, String[] paths) {
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (filePath.contains(canonicalPath(new File(startPath, path)))) {
                return true;
            }
        }
        return false;
    }


    /**
     * The window parameter carries the rule priority, and the LinkedHashMap keeps the four keys in
     * insertion order.
     */
    private void report(BigFileEntry entry) {
        Map<String, Object> params = new LinkedHashMap<>(4);
        params.put(EventReporter.CATEGORY_KEY, entry.category);
        params.put(EventReporter.SIZE_KEY, entry.size);
        params.put(EventReporter.PATH_KEY, entry.path);
        params.put(EventReporter.WINDOW_KEY, entry.window);
        CipsManager.report(EventReporter.EVENT_BIGFILE, params);
    }

    @Override
    String getName() {
        return "bigfile";
    }

    /**
     * Entries are ordered by size alone, smallest first; equal sizes compare as 0 whatever their
     * paths.
     */
    private static class BigFileEntry implements Comparable<BigFileEntry> {
        private String category;
        private long size;
        private String path;
        private int window;

        BigFileEntry(String category, long size, String path, int window) {
            this.category = category;
            this.size = size;
            this.path = path;
            this.window = window;
        }

        @Override
        public int compareTo(BigFileEntry another) {
            if (this.size > another.size) {
                return +1;
            } else if (this.size < another.size) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * a utility class to hold top k elements in given data sequence, based on object's natural ordering
     *
     * @param <E> the type of elements maintained by this queue
     */
    private static class TopKQueue<E extends Comparable<E>> {
        private final int capacity;
        private final PriorityQueue<E> queue;

        /**
         * The comparator delegates to natural order, so the heap head is the smallest element
         * kept. A capacity below 0 throws IllegalStateException, and callers must also pass at
         * least 1 because PriorityQueue rejects an initial capacity under 1.
         */
        TopKQueue(int capacity) {
            if (capacity < 0) {
                throw new IllegalStateException();
            }
            this.capacity = capacity;
            this.queue = new PriorityQueue<>(capacity, new Comparator<E>() {
                @Override
                public int compare(E lhs, E rhs) {
                    return lhs.compareTo(rhs);
                }
            });
        }

        /**
         * Fills to capacity, then replaces the head only when the new entry is strictly larger.
         * With capacity 2, offering 5, 3, 8 holds {3,5}, then evicts 3 for 8 to hold {5,8}; a
         * later 5 ties with the head and is dropped.
         */
        void offer(E entry) {
            if (queue.size() < capacity) {
                queue.add(entry);
                return;
            }

            E top = queue.peek();
            if (top != null && entry.compareTo(top) > 0) {
                queue.poll();
                queue.offer(entry);
            }
        }
    }
}
