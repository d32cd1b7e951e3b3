/*
 * Maps CrashRecord objects to and from rows of tb_crash through the shared CacheDatabase, which
 * supplies the locking and the row-count trimming on insert. Reads return the newest rows first up
 * to a limit, and deletes match on guid.
 */
package com.meituan.metrics.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.metrics.crash.CrashRecord;

import java.util.ArrayList;
import java.util.List;

import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_ACTIVITY;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_CH;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_CITY;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_GUID;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_LOG;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_NET;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_OPTION;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_OS;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_TS;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_UUID;
import static com.meituan.metrics.cache.db.CacheDatabase.COLUMN_VERSION;
import static com.meituan.metrics.cache.db.CacheDatabase.TABLE_CRASH;

public class CrashCacheDao {
    /**
     * Captured when the class loads; CacheDatabase.init must still run before any method here is
     * called.
     */
    private static CacheDatabase cacheDatabase = CacheDatabase.getInstance();

    /**
     * Always returns true; the count or -1 from CacheDatabase.delete is discarded.
     */
    public static boolean deleteCrashesByGuid(String[] args) {
        String whereClause = COLUMN_GUID + "=?";
        cacheDatabase.delete(TABLE_CRASH, whereClause, args);
        return true;
    }

    public static List<CrashRecord> getCrashes(int limit) {
        List<CrashRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Columns are read back by position, so this array's order must match the indexes used
            // below; rows come newest first by id, at most limit of them.
            cursor = cacheDatabase.query(TABLE_CRASH, new String[]{COLUMN_LOG, COLUMN_GUID, COLUMN_ACTIVITY, COLUMN_VERSION, COLUMN_OPTION, COLUMN_TS, COLUMN_CH, COLUMN_CITY, COLUMN_OS, COLUMN_NET, COLUMN_UUID}, null, null, null, null, "id DESC", String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CrashRecord record = new CrashRecord();
                    record.setLog(cursor.getString(0));
                    record.setGuid(cursor.getString(1));
                    record.setActivity(cursor.getString(2));
                    record.setVersion(cursor.getString(3));
                    // An empty option is skipped, so setOption is never called with an empty or
                    // null value.
                    if (!TextUtils.isEmpty(cursor.getString(4))) {
                        record.setOption(cursor.getString(4));
                    }
                    record.setTs(cursor.getLong(5));
                    record.setCh(cursor.getString(6));
                    // city is stored in an INTEGER column and read back as a long.
                    record.setCity(cursor.getLong(7));
                    record.setOs(cursor.getString(8));
                    record.setNet(cursor.getString(9));
                    record.setUuid(cursor.getString(10));
                    records.add(record);
                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // After any failure, the records read before it are returned, possibly none.
        return records;
    }

    /**
     * Returns false only for null; otherwise true even when the insert fails, because the row id
     * from CacheDatabase.insert is ignored.
     */
    public static boolean insertCrash(CrashRecord crash) {
        if (crash == null)
            return false;
        ContentValues values = new ContentValues();
        values.put(COLUMN_LOG, crash.getLog());
        values.put(COLUMN_GUID, crash.getGuid());
        values.put(COLUMN_ACTIVITY, crash.getActivity());
        values.put(COLUMN_VERSION, crash.getVersion());
        values.put(COLUMN_OPTION, crash.getOption());
        values.put(COLUMN_TS, crash.getTs());
        values.put(COLUMN_CH, crash.getCh());
        values.put(COLUMN_CITY, crash.getCity());
        values.put(COLUMN_OS, crash.getOs());
        values.put(COLUMN_NET, crash.getNet());
        values.put(COLUMN_UUID, crash.getUuid());
        cacheDatabase.insert(TABLE_CRASH, values);
        return true;
    }
}
