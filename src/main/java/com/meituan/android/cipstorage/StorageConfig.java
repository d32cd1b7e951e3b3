package com.meituan.android.cipstorage;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Configuration of CIPStorage
 */
public interface StorageConfig {
    /**
     * Backoff factor in use retry logic
     *
     * @return backoff factor value
     */
    double getBackoffFactor();

    /**
     * record enabled?
     *
     * @return true if enabled else false
     */
    boolean isRecordEnabled();             // 是否开启应用目录文件操作日志上传

    /**
     * Security check enabled?
     *
     * @return true if enabled else false
     */
    boolean isSecurityCheckEnabled();    // 是否开启应用目录文件安全检测

    /**
     * File recovery enabled? Also gates the frequency report.
     *
     * @return true if enabled else false
     */
    boolean isFileRecoveryEnabled();

    /**
     * List of LRU configurations
     *
     * @return list of LRU configurations
     */
    Set<LruConfig> getLruConfigs(); // lru配置

    /**
     * Empty sub-directories cleanup enabled
     *
     * @return true if enabled else false
     */
    boolean isZeroCacheEnabled();        // 是否开启应用目录0缓存内清理策略

    List<String> getWhiteListChannels();

    /**
     * Max number of modifications per commit
     *
     * @return max number of modifications
     */
    int getCommitBatchSize();

    /**
     * Integrity check enabled?
     *
     * @return true if enabled else false
     */
    boolean isIntegrityCheckEnabled();

    /**
     * Write cache enabled?
     *
     * @return true if enabled else false
     */
    boolean isWriteCacheEnabled();

    /**
     * Compression enabled?
     *
     * @return true if enabled else false
     */
    boolean isCompressEnabled();          // 是否开启压缩

    /**
     * Max number of files
     *
     * @return max number of files
     */
    int getMaxFileCount();

    /**
     * Upload failed retry interval time in seconds
     *
     * @return interval value
     */
    long getUploadRetryInterval();      // 出错情况下重新上传间隔, 单位秒

    /**
     * incremental update enabled?
     *
     * @return true if enabled else false
     */
    boolean isIncrementalEnabled();      // 是否开启增量上传

    /**
     * Excluded paths
     *
     * @return list of excluded paths
     */
    List<String> getExcludedPaths();

    /**
     * Upload interval time in seconds
     *
     * @return interval value
     */
    long getUploadInterval();           // 文件分析上传最小时间间隔, 单位秒

    /**
     * Max number of entries
     *
     * @return max number of entries
     */
    int getMaxEntryCount();

    /**
     * collection of category rules
     *
     * @return category rules
     */
    Set<CategoryRule> getCategoryRules();

    /**
     * Cleanup interval in seconds
     *
     * @return cleanup interval value
     */
    long getCleanInterval();

    /**
     * Expire time
     *
     * @return expire time
     */
    long getExpireTime();

    /**
     * Number of days between frequency reports, 7 if not positive
     *
     * @return retry count
     */
    int getRetryCount();

    /**
     * Cache interval in seconds
     *
     * @return interval value
     */
    long getCacheMaxInterval();         // 缓存策略最小时间间隔, 单位秒

    /**
     * Defaults used when no other StorageConfig is supplied. All durations here are in seconds:
     * ONE_DAY is 86400 and ONE_WEEK is 604800.
     */
    class DefaultStorageConfig implements StorageConfig {

        public static final long ONE_DAY = 60 * 60 * 24L;
        public static final long ONE_WEEK = ONE_DAY * 7L;

        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes.
         */
        public static final long MAX_CACHE_SIZE = 5 * 1024 * 1024L;
        public static final long ONE_WEEK_EXPIRE = 604800;
        /**
         * One week, returned by getCleanInterval.
         */
        public static final long DEFAULT_RATIO = ONE_WEEK;

        public static final int DEFAULT_MAX_FILES = 20;
        public static final int DEFAULT_RETRY = 15;
        public static final int DEFAULT_BATCH = 20;

        public static final double DEFAULT_FACTOR = 2;
        /**
         * These come from Collections.emptySet and emptyList, so they are immutable and shared by
         * every instance.
         */
        private static Set<LruConfig> EMPTY_CONFIGS = Collections.emptySet();
        private static List<String> EMPTY_LIST = Collections.emptyList();

        @Override
        public double getBackoffFactor() {
            return DEFAULT_FACTOR;
        }

        @Override
        public boolean isIncrementalEnabled() {
            return true;
        }

        @Override
        public boolean isRecordEnabled() {
            return true;
        }

        @Override
        public long getUploadInterval() {
            return ONE_WEEK;
        }

        @Override
        public long getUploadRetryInterval() {
            return ONE_DAY;
        }

        @Override
        public boolean isCompressEnabled() {
            return true;
        }

        @Override
        public long getCacheMaxInterval() {
            return ONE_WEEK;
        }

        @Override
        public boolean isSecurityCheckEnabled() {
            return true;
        }

        @Override
        public Set<LruConfig> getLruConfigs() {
            return EMPTY_CONFIGS;
        }

        @Override
        public boolean isZeroCacheEnabled() {
            return true;
        }

        /**
         * Each call returns Collections.emptyList, which is immutable.
         */
        @Override
        public List<String> getWhiteListChannels() {
            return Collections.emptyList();
        }

        @Override
        public boolean isWriteCacheEnabled() {
            return false;
        }

        @Override
        public int getMaxFileCount() {
            return DEFAULT_MAX_FILES;
        }

        /**
         * Fixed at -1 by this default.
         */
        @Override
        public long getExpireTime() {
            return -1;
        }

        @Override
        public List<String> getExcludedPaths() {
            return EMPTY_LIST;
        }

        @Override
        public boolean isFileRecoveryEnabled() {
            return true;
        }

        /**
         * Returns 0, so FrequencyReportTask.getPeriod falls back to 7 days.
         */
        @Override
        public int getRetryCount() {
            return 0;
        }

        /**
         * Returns DEFAULT_RETRY (15), not DEFAULT_BATCH.
         */
        @Override
        public int getCommitBatchSize() {
            return DEFAULT_RETRY;
        }

        @Override
        public boolean isIntegrityCheckEnabled() {
            return true;
        }

        /**
         * 系统清理动作的执行间隔, 默认为一周
         *
         * @return 系统清理动作的时间间隔
         */
        @Override
        public long getCleanInterval() {
            return DEFAULT_RATIO;
        }

        @Override
        public Set<CategoryRule> getCategoryRules() {
            return Collections.emptySet();
        }


        /**
         * Shares DEFAULT_MAX_FILES, so the default entry limit is also 20.
         */
        @Override
        public int getMaxEntryCount() {
            return DEFAULT_MAX_FILES;
        }

        /**
         * The keys are short tags. "fri" shows getRetryCount and "ijd" shows getExpireTime. Commit
         * batch size, max file and entry counts, clean interval and category rules are not
         * printed.
         */
        @Override
        @SuppressWarnings("ConstantConditions")
        public String toString() {
            return "eit: " + isIncrementalEnabled() + "\n" +
                    "eur: " + isRecordEnabled() + "\n" +
                    "umi: " + getUploadInterval() + "\n" +
                    "urmi: " + getUploadRetryInterval() + "\n" +
                    "ecc: " + isCompressEnabled() + "\n" +
                    "ccmi: " + getCacheMaxInterval() + "\n" +
                    "esc: " + isSecurityCheckEnabled() + "\n" +
                    "cscs: " + getLruConfigs() + "\n" +
                    "ezc: " + isZeroCacheEnabled() + "\n" +
                    "zf: " + getExcludedPaths() + "\n" +
                    "ijd: " + getExpireTime() + "\n" +
                    "efr: " + isFileRecoveryEnabled() + "\n" +
                    "fri: " + getRetryCount() + "\n" +
                    "cwl: " + getWhiteListChannels() + "\n" +
                    "ewcc: " + isWriteCacheEnabled();
        }
    }

    /**
     * LRU configuration.
     */
    class LruConfig {
        /**
         * the domain of LRU configuration
         */
        public final ChannelKey key;

        /**
         * true if enabled else false
         */
        public final boolean enabled;

        /**
         * threshold
         */
        public final long threshold;

        /**
         * equals and hashCode are not overridden, so a Set<LruConfig> tells entries apart by
         * identity only.
         */
        public LruConfig(ChannelKey key, boolean enabled, long threshold) {
            this.key = key;
            this.enabled = enabled;
            this.threshold = threshold;
        }

        @Override
        public String toString() {
            return "LRU: " + key + " enable:" + enabled + " threshold: " + threshold;
        }
    }

    class CategoryRule {
        final String channel;
        final int priority;
        final int maxCount;
        final int maxSize;
        final String[] paths;

        /**
         * The argument order is paths, maxSize, maxCount, not the field order. The paths array is
         * stored as given, so later changes by the caller show through.
         */
        public CategoryRule(String channel, int priority, String[] paths, int maxSize, int maxCount) {
            this.channel = channel;
            this.priority = priority;
            this.paths = paths;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
        }

    }
}
