/*
 * Defines event names and the parameter keys that go with them for storage telemetry, plus report,
 * which takes an event name and a map from those keys to values.
 */
package com.meituan.android.cipstorage;

import java.util.Map;

public interface EventReporter {

    /**
     * Several constants share one string, such as path, size and category, so a single map cannot
     * hold two of them as separate entries.
     */
    String PATH_KEY = "path";

    String EVENT_BIGFILE = "cips.bigfile";
    String CATEGORY_KEY = "category";
    String SIZE_BIGFILE_KEY = "size";
    String WINDOW_BIGFILE_KEY = "window";

    String EVENT_ZOMBIE = "cips.zombie";
    String PATH_ZOMBIE_KEY = "path";
    String SIZE_ZOMBIE_KEY = "size";
    String ACCESS_KEY = "access";
    String INSIDE_CIPS_KEY = "inside_cips";
    String EXTERNAL_KEY = "external";
    String ADJUSTED_KEY = "adjusted";

    String EVENT_ZOMBIE_STATUS = "cips.zombie-status";
    String SIZE_STATUS_KEY = "size";
    String COUNT_KEY = "count";
    String ERR_INFO_KEY = "err_info";

    String EVENT_IDLE = "cips.idle";
    String STAGE_KEY = "stage";

    String EVENT_CLEAN = "cips.clean";
    String CATEGORY_CLEAN_KEY = "category";
    String SIZE_CLEAN_KEY = "size";
    String PATH_CLEAN_KEY = "path";
    /**
     * BigFileCleaner uses STORAGE_KEY and CACHE_KEY as category values rather than as map keys.
     */
    String STORAGE_KEY = "storage";
    String ZOMBIE_KEY = "zombie";
    String CACHE_KEY = "cache";

    String EVENT_TIMING = "cips.timing";
    String CATEGORY_TIMING_KEY = "category";
    String SIZE_TIMING_KEY = "size";

    String EVENT_FREQUENCY = "cips.frequency";
    String FREQUENCY_KEY = "frequency";
    String CHANNEL_KEY = "channel";
    String CATEGORY_FREQUENCY_KEY = "category";
    String EFFECTIVE_KEY = "effective";
    String RECORD_KEY = "record";
    String SIZE_KEY = "size";
    String WINDOW_KEY = "window";

    void report(String event, Map<String, Object> params);

}
