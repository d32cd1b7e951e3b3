/*
 * Sends crash reports and custom data records off the device. Throwables go to CrashReporter,
 * capped by shouldReport at 50 per one-day window counted through ReportRecord. SQLite corrupt or
 * full errors also carry storage sizes and the trace database path. Data records are merged by id,
 * then each is serialized with Gson and either logged in chunks in debug mode or passed to
 * BabelLogger with app hash and extra tags. The Async variants run the same work on AsyncTask's
 * thread pool.
 */
package com.meituan.android.common.holmes;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteFullException;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.babel.BabelLogger;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.trace.TraceDatabase;
import com.meituan.android.common.holmes.util.GsonUtil;
import com.meituan.android.common.tcreporter.CrashReporter;
import com.meituan.android.common.tcreporter.ReportConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义异常上报.
 */

public class Reporter {
    private static final String LOG_TAG = "HolmesLogReport";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The window is measured from its first report, not from
     * calendar midnight.
     */
    private static final long REPORT_INTERVAL_MS = 24 * 60 * 60 * 1000;// 一天
    private static final int MAX_DAILY_REPORTS = 50;// 每天最多上报数量
    private static final int MAX_LOG_CHUNK_LENGTH = 4000;

    static void reportThrowable(Throwable error) {
        sendThrowable(error);
    }

    /**
     * 上报错误异常，异步发送，debug模式下打印堆栈.
     *
     * @param error 错误异常
     */
    public static void reportError(@NonNull final Throwable error) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                reportThrowable(error);
            }
        });
    }

    /**
     * Sends the throwable to the crash reporter.
     */
    private static void sendThrowable(@NonNull Throwable error) {
        // When the cap is reached the throwable is not sent, but debug builds still print its
        // stack below.
        if (shouldReport()) {
            // 针对SQLiteDatabaseCorruptException和SQLiteFullException 优化
            if (error instanceof SQLiteDatabaseCorruptException || error instanceof SQLiteFullException) {
                Map<String, Object> tags = new HashMap<>();
                long size = com.meituan.android.common.holmes.util.StorageUtil.getInternalStorageSize();//内置存储空间
                long size2 = com.meituan.android.common.holmes.util.StorageUtil.getExternalStorageSize();//外置存储空间
                tags.put("internalSize", size);
                tags.put("externalSize", size2);
                tags.put("holmesDbPath", TraceDatabase.getInstance().getDbPath());

                CrashReporter.report(error,
                        ReportConfig.create("YOUR_APP_KEY", "1.3.6", tags));
                // This early return skips the debug stack print for these two exception types,
                // unlike the general branch.
                return;
            } else {
                CrashReporter.report(error, ReportConfig.create("YOUR_APP_KEY", "1.3.6"));
            }
        }
        if (HolmesConfig.isDebug()) {
            error.printStackTrace();
        }
    }

    /**
     * 上报文本，同步发送.
     *
     * @param tag  标识
     * @param text 文本信息
     */
    public static void reportText(String tag, String text) {
        Data data = new Data(tag, "text");
        data.setText(text);
        reportData(data);
    }

    /**
     * 上报文本，异步发送.
     *
     * @param tag  标识
     * @param text 文本信息
     */
    public static void reportTextAsync(final String tag, final String text) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                reportText(tag, text);
            }
        });
    }

    private static boolean shouldReport() {
        if (HolmesConfig.getContext() == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        long lastReportTime = ReportRecord.getInstance().getLastReportTime();
        long dt = now - lastReportTime;
        int dayCouter = ReportRecord.getInstance().getDayCount();//当日上报数量
        // For example, a window that began 3 hours ago and already has 50 reports is inside the
        // interval at the cap, so the method returns false. A dt of zero or less, or of a full day
        // or more, starts a new window instead.
        if (dt > 0 && dt < REPORT_INTERVAL_MS) {
            if (dayCouter >= MAX_DAILY_REPORTS) {
                return false;
            } else {
                ReportRecord.getInstance().setDayCount(dayCouter + 1);
            }
        } else {//超过一天，重置
            ReportRecord.getInstance().setLastReportTime(now);
            // The count starts at 1 because the current report is the first of the new window.
            ReportRecord.getInstance().setDayCount(1);
        }
        return true;
    }

    /**
     * 上报数据列表，异步发送.
     *
     * @param dataList 上报数据列表
     */
    public static void reportListAsync(@NonNull final List<Data> dataList) {
        final List<Data> dataList1 = dataList;
        runAsync(new Runnable() {
            @Override
            public void run() {
                reportDataList(dataList1);
            }
        });
    }

    private static void sendData(Data data) {
        String jsonStr = GsonUtil.getGson().toJson(data);
        // Debug builds only log the JSON locally and upload nothing.
        if (HolmesConfig.isDebug()) {
            logLong(jsonStr);
        } else {
            Map<String, Object> tags = new HashMap<>();
            tags.put("appHash", HolmesConfig.getAppHash());
            Map<String, String> extra = HolmesConfig.getOptions().getExtra();
            if (extra != null) {
                tags.put("extra", extra);
            }
            BabelLogger.log("holmes", jsonStr, tags);
        }
    }

    /**
     * 上报单个数据项，同步.
     *
     * @param data 数据项
     */
    public static void reportData(@NonNull Data data) {
        reportDataList(Collections.singletonList(data));
    }

    /**
     * 上报数据列表，同步.
     *
     * @param dataList 上报数据列表
     */
    public static void reportDataList(@NonNull List<Data> dataList) {
        // Merging runs before sending, so records sharing an id go out as a single record.
        dataList = mergeData(dataList);
        for (Data d : dataList) {
            sendData(d);
        }
    }

    private static void runAsync(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    private static List<Data> mergeData(@NonNull List<Data> dataList) {
        Map<String, Data> map = new HashMap<>();
        for (Data data : dataList) {
            String id = data.getId();
            String type = data.getType();
            // A non-object record replaces whatever is stored for its id, object or not, so the
            // last one wins.
            if (!TextUtils.equals(type, "object")) {
                map.put(id, data);
            } else {
                com.meituan.android.common.holmes.cloner.DataCloner.cloneObjects(data);
                Data old = map.get(id);
                if (old == null) {
                    map.put(id, data);
                } else {
                    old.getObjects().putAll(data.getObjects());
                    old.getTime().putAll(data.getTime());
                    old.getErrors().addAll(data.getErrors());
                    old.getInfos().addAll(data.getInfos());
                }
            }
        }
        // The output order follows HashMap iteration, not the input order.
        return new ArrayList<>(map.values());
    }

    private static void logLong(String msg) {
        if (msg.length() > MAX_LOG_CHUNK_LENGTH) {
            // For example, a 9,000-character message gives chunkCount 2 and three chunks: 0–3999,
            // 4000–7999, and 8000 to the end. The last chunk uses the one-argument substring
            // because max 12000 passes the length.
            int chunkCount = msg.length() / MAX_LOG_CHUNK_LENGTH;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = MAX_LOG_CHUNK_LENGTH * (i + 1);
                if (max >= msg.length()) {
                    Log.v(LOG_TAG, "chunk " + i + " of " + chunkCount + ":" + msg.substring(MAX_LOG_CHUNK_LENGTH * i));
                } else {
                    Log.v(LOG_TAG, "chunk " + i + " of " + chunkCount + ":" + msg.substring(MAX_LOG_CHUNK_LENGTH * i, max));
                }
            }
        } else {
            Log.i(LOG_TAG, msg);
        }
    }
}
