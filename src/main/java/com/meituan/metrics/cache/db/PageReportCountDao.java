/*
 * Loads, saves and prunes the per-page report counts in tb_page_report_count, keyed by the day's
 * date stamp. Saving goes through CacheDatabase.savePageReportCounts, which writes the same JSON
 * form that the load parses.
 */
package com.meituan.metrics.cache.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.metrics.util.DateUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_REPORT_RECORD;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_TIME;
import static com.meituan.metrics.cache.db.CacheDatabase.TABLE_PAGE_REPORT_COUNT;

/**
 * Description: 页面上报个数统计
 */
public class PageReportCountDao {
    private static CacheDatabase database = CacheDatabase.getInstance();

    /**
     * Returns today's page map, or an empty map when there is no row for today or parsing fails;
     * if several rows share today's stamp, the last one parsed wins.
     */
    public static HashMap<String, Integer> getPageReportCounts() {
        HashMap<String, Integer> result = new HashMap<>();

        long stamp = DateUtil.getDateStamp();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_PAGE_REPORT_COUNT, new String[]{COLUMN_REPORT_RECORD, COLUMN_TIME}, COLUMN_TIME + "=" + stamp, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String record = cursor.getString(0);
                    // An empty record stops the loop and keeps whatever was parsed before it.
                    if (TextUtils.isEmpty(record)) {
                        break;
                    }
                    Gson build = new GsonBuilder().enableComplexMapKeySerialization().create();
                    Type type = new TypeToken<HashMap<String, Integer>>() {
                    }.getType();
                    HashMap<String, Integer> pageRecords = build.fromJson(record, type);
                    result = pageRecords;
                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Removes every row whose stamp is not today's, so only today's rows remain.
     */
    public static void deleteStalePageReportCounts() {
        long stamp = DateUtil.getDateStamp();
        database.delete(TABLE_PAGE_REPORT_COUNT, COLUMN_TIME + "!=" + stamp, null);

    }

    /**
     * Empty maps are not written, so an empty map never replaces a day's stored row.
     */
    public static boolean savePageReportCounts(HashMap<String, Integer> pageReportCount) {
        if (pageReportCount == null || pageReportCount.size() == 0) {
            return false;
        }

        return database.savePageReportCounts(pageReportCount);
    }
}
