/*
 * Reports how often each channel and category was recorded over the latest time slices. It takes
 * the current slice from StoragePaths and the start slice from the FrequencyRecorder singleton.
 * Each record with a two-part key and a non-empty set produces one "cips.frequency" event with a
 * frequency value. The task runs every retryCount days and is enabled only when file recovery is
 * on and an event reporter is set.
 */
package com.meituan.android.cipstorage;

import android.util.Pair;

import java.util.HashMap;
import java.util.Set;

class FrequencyReportTask extends CleanupRegistry.CleanTask {
    private static final int MAX_WINDOW = 30;

    @Override
    void execute(StorageConfig config) {
        checkInterrupted();
        final int ratio = StoragePaths.getCurrentSlice();
        FrequencyRecorder queue = FrequencyRecorder.getInstance();
        int effective = queue.getStartSlice();

        // the recorded start lies ahead of the current slice
        if (effective > ratio) {
            // No window can be formed, so the recorder is reset and nothing is reported on this
            // run.
            queue.reset(true);
            return;
        }

        // The window counts both ends: start 5 and current 12 give 8 slices. Start 5 and current
        // 50 give 46, which is capped to 30.
        int window = ratio - effective + 1;
        if (window > MAX_WINDOW) {
            window = MAX_WINDOW;
        }
        FrequencyRecorder manager = FrequencyRecorder.getInstance();

        for (Pair<String, Set<String>> record : manager.getRecords(window)) {
            //noinspection ConstantConditions
            final String[] pair = record.first.split("#");

            if (pair.length != 2) {
                continue;
            }

            Set<String> files = record.second;
            int size = files.size();
            if (size <= 0) {
                continue;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("channel", pair[0]);
            params.put("category", pair[1]);
            params.put("effective", effective);
            params.put("record", joinRecords(files));
            params.put("size", size);
            params.put("window", window); // 最近一段时间的时间片数
            // For example, 4 entries over an 8-slice window give a frequency of 0.5.
            params.put("frequency", size * 1.0 / window);
            CipsManager.report("cips.frequency", params);
            checkInterrupted();
        }

    }

    private String joinRecords(Set<String> records) {
        StringBuilder sb = new StringBuilder();
        for (String t : records) {
            sb.append(t);
            sb.append(',');
        }
        // The size check in execute means at least one element is present here, so this only drops
        // the trailing comma.
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    protected long getPeriod(StorageConfig config) {
        // A retry count of zero or less falls back to 7, so the default config gives 7 * ONE_DAY.
        int retryCount = config.getRetryCount();
        if (retryCount <= 0) {
            retryCount = 7;
        }
        return retryCount * StorageConfig.DefaultStorageConfig.ONE_DAY;
    }

    @Override
    boolean isEnabled(StorageConfig config) {
        return config.isFileRecoveryEnabled() && CipsManager.eventReporter != null;
    }

    @Override
    String getTaskName() {
        return "report.frequency";
    }
}
