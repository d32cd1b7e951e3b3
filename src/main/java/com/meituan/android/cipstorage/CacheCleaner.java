/*
 * Deletes cache files whose latest timestamp lies at least the configured maximum age from now,
 * first in the internal and then in the external cache directory, and reports the bytes removed.
 * clean builds one CacheWalker per directory, both sharing the same start time and whitelist, and
 * checks cancellation before each one. When write caching is enabled, each walk starts one level
 * higher, at the cache directory's parent.
 */
package com.meituan.android.cipstorage;

import java.io.File;
import java.util.List;
import java.util.Map;

final class CacheCleaner extends CleanupRegistry.CleanTask {

    @Override
    boolean accepts(StorageConfig config) {
        return config.isCompressEnabled();
    }

    @Override
    String getName() {
        return "clean.cache";
    }

    @Override
    public void clean(StorageConfig config) {
        checkCancelled();
        long now = System.currentTimeMillis();//毫秒
        long cacheMaxInterval = config.getCacheMaxInterval();
        //保留一定时间内修改的文件
        String cacheInternal = StoragePaths.dir(false);
        String cacheExternal = StoragePaths.dir(true);
        if (config.isWriteCacheEnabled()) {
            cacheInternal = new File(cacheInternal).getParent();
            cacheExternal = new File(cacheExternal).getParent();
        }

        List<String> whiteListChannels = config.getWhiteListChannels();

        CacheWalker cacheWalker = new CacheWalker(now, cacheInternal, cacheMaxInterval, whiteListChannels);
        cacheWalker.cleanDirectory();

        checkCancelled();

        cacheWalker = new CacheWalker(now, cacheExternal, cacheMaxInterval, whiteListChannels);
        cacheWalker.cleanDirectory();

    }

    private class CacheWalker {
        /**
         * 开始时间，秒
         */
        private final long startTime;
        private final String directory;
        /**
         * 最大时间间隔
         */
        private final long maxAge;
        /**
         * 白名单业务线数据
         */
        private final List<String> excludes;

        /**
         * @param startTime     现在时间，毫秒
         * @param directory     清理根目录
         * @param maxAge        最大时间间隔限制
         * @param whiteChannels 白名单的业务线
         */
        private CacheWalker(long startTime, String directory, long maxAge, List<String> whiteChannels) {
            // Converted from milliseconds to seconds by integer division, so 5999 ms becomes 5.
            this.startTime = startTime / 1000;
            this.directory = directory;
            this.maxAge = maxAge;
            this.excludes = whiteChannels;
        }

        boolean isKept(File file) {
            return !FileUtils2.isExcluded(excludes, file);
        }

        void cleanDirectory() {
            // A one-element array lets the anonymous visitor add to the total, since a captured
            // local must be effectively final.
            final long[] report = new long[1];
            final File directory = new File(this.directory);
            FileWalker.walk(directory, true, new FileWalker.FileVisitor() {
                @Override
                public boolean accept(File file) {
                    checkCancelled();
                    return isKept(file);
                }

                @Override
                public void collect(File dir, Map<File, FileStat> items) {
                    for (Map.Entry<File, FileStat> item : items.entrySet()) {
                        FileStat stat = item.getValue();
                        // The absolute difference treats a far-future timestamp like an old one:
                        // with maxAge 100, times 50 away on either side of startTime are kept and
                        // times 150 away are deleted.
                        long differ = Math.abs(startTime - stat.getLatestTime());
                        if (differ < maxAge) {
                            continue;
                        }

                        File file = item.getKey();
                        if (!isKept(file)) {
                            continue;
                        }

                        // The length is read before deleting, since a deleted file reports a
                        // length of 0.
                        report[0] += file.length();
                        file.delete();
                    }
                }
            });

            // One cache clean event is sent per directory with the summed bytes, which is 0 when
            // nothing matched.
            CipsManager.reportClean("cache", report[0], null);
        }
    }

}
