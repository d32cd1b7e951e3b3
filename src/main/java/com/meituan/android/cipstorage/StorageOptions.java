/*
 * Holds the enabled flag, executor, config and reporter for storage. Each field starts from
 * CipsManager's static value at construction, so a Builder only replaces what its setters touch.
 * The Builder creates one instance in its constructor and build returns that same instance.
 */
package com.meituan.android.cipstorage;

/**
 * StorageOptions
 */
public final class StorageOptions {
    boolean enabled = CipsManager.enabled;
    TaskExecutor storage = CipsManager.taskExecutor;
    StorageConfig config = CipsManager.config;
    EventReporter policy = CipsManager.eventReporter;

    @Deprecated
    public static String getVersion() {
        return "";
    }

    /**
     * Reads CipsManager's static flag, not the enabled field of any built options.
     */
    public static boolean isEnabled() {
        return CipsManager.enabled;
    }

    private StorageOptions() {
    }

    public static final class Builder {
        private final StorageOptions options;

        public Builder setEnabled(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public Builder setPolicy(final EventReporter eventReporter) {
            options.policy = eventReporter;
            return this;
        }

        public Builder setStorage(final TaskExecutor taskExecutor) {
            options.storage = taskExecutor;
            return this;
        }

        public Builder setConfig(final StorageConfig config) {
            options.config = config;
            return this;
        }

        @SuppressWarnings("unused")
        @Deprecated
        public Builder setName(String name) {
            return this;
        }

        /**
         * Returns the shared instance rather than a copy, so setter calls made after build still
         * change it.
         */
        public StorageOptions build() {
            return options;
        }


        public Builder() {
            options = new StorageOptions();
        }
    }
}
