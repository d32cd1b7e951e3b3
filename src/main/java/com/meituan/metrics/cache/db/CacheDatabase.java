/*
 * Owns the SQLite database that caches crash records and per-page report counts, opened through an
 * SQLiteOpenHelper built in init. Every read and write uses the helper's writable database inside
 * one shared lock, and insert first trims tb_crash so it stays under the configured maximum row
 * count. onCreate builds the crash table, its extra columns and the page count table in one step,
 * while onUpgrade applies the same additions depending on the old version and drops four older
 * tables. init must run before any other call, since every operation dereferences the helper it
 * sets. Page counts are stored as JSON, one row per date stamp.
 */
package com.meituan.metrics.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.util.DateUtil;

import java.util.HashMap;

/**
 * 性能数据缓存数据库 performance_cache.db
 */
public class CacheDatabase {

    private static volatile CacheDatabase instance;
    /**
     * Raising this makes onUpgrade run with the stored version as oldVersion; each step there
     * applies to databases below its own threshold.
     */
    private static final int DB_VERSION = 12;
    private static final String DB_NAME = "performance_cache.db";
    private SQLiteOpenHelper databaseHelper;
    /**
     * Shared by query, insert, update, delete and savePageReportCounts, so only one of them uses
     * the database at a time.
     */
    private final Object lock = new Object();

    /**************************** 表相关命令 *****************************/
    private static final String SQL_DROP_TABLE_PREFIX = "DROP TABLE IF EXISTS ";

    /**
     * Deletes the N smallest ids of a table, which are the oldest rows under the AUTOINCREMENT id;
     * the table name fills both %s slots and the count fills %d.
     */
    private final static String SQL_DELETE_OLDEST_ROWS = "DELETE FROM %s WHERE id IN(SELECT id FROM %s ORDER BY id ASC LIMIT %d)";


    /**************************** 列相关命令 *****************************/
    public final static String COLUMN_ID = "id";
    public final static String COLUMN_LOG = "log";
    public final static String COLUMN_GUID = "guid";
    public final static String COLUMN_ACTIVITY = "activity";
    public final static String COLUMN_VERSION = "version";
    public final static String COLUMN_OPTION = "option";
    public final static String COLUMN_TS = "ts";
    public final static String COLUMN_UUID = "uuid";
    public final static String COLUMN_CITY = "city";
    public final static String COLUMN_NET = "net";
    public final static String COLUMN_OS = "os";
    public final static String COLUMN_CH = "ch";

    public static final String TABLE_CRASH = "tb_crash";
    /**
     * Base crash table. The uuid, city, os, ch and net columns are added afterwards by ALTER TABLE
     * in both onCreate and onUpgrade, so new and upgraded databases end with the same columns.
     */
    private static final String CREATE_CRASH_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_CRASH +
            " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_LOG + " TEXT, " + COLUMN_GUID + " TEXT, " + COLUMN_ACTIVITY + " TEXT, " + COLUMN_OPTION + " TEXT, " + COLUMN_TS + " INTEGER, " + COLUMN_VERSION + " TEXT" + ")";

    /**
     * These three and tb_fps_session are referenced only to drop them when upgrading from versions
     * below 11.
     */
    public static final String TABLE_STORE_CRASH = "tb_store_crash";
    public static final String TABLE_ANR = "tb_anr";
    public static final String TABLE_FPS_SESSION = "tb_fps_session";


    public static final String TABLE_TRAFFIC_SESSION = "tb_traffic_session";
    /************
     * <p>
     * 分页上报个数统计
     *************************/
    public final static String TABLE_PAGE_REPORT_COUNT = "tb_page_report_count";
    public final static String COLUMN_REPORT_RECORD = "reportRecord";
    public final static String COLUMN_TIME = "time";

    /**
     * One row per day: reportRecord holds the JSON page map and time holds the date stamp it
     * belongs to.
     */
    public final static String CREATE_PAGE_REPORT_COUNT_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_PAGE_REPORT_COUNT +
            "( " + COLUMN_REPORT_RECORD + " text, " + COLUMN_TIME + " integer)";

    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase();
                }
            }
        }
        return instance;
    }

    private CacheDatabase() {

    }

    /**
     * Returns the row count, or 0 if the query fails, so trimming is skipped on error.
     */
    private long countRows(SQLiteDatabase db, String tableName) {
        try {
            String queryTxt = "SELECT COUNT(*) FROM " + tableName;
            Cursor statCur = db.rawQuery(queryTxt, null);
            statCur.moveToFirst();
            long count = statCur.getLong(0);
            statCur.close();
            return count;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Only tb_crash is capped. The result is one more than the overflow, to leave room for the row
     * about to be inserted: with 50 rows and a maximum of 50, one row is removed; with 30 rows the
     * result is negative and nothing is deleted.
     */
    private long countExcessRows(SQLiteDatabase db, String tableName) {
        MetricsConfig config = MetricsManager.getInstance().getConfig();
        if (config == null) {
            return 0;
        }

        long maxRecord;
        long excessRows = 0;
        if (TABLE_CRASH.equals(tableName)) {
            long count = countRows(db, tableName);
            maxRecord = config.getMaxCrashRecords();
            excessRows = count - maxRecord + 1;
        }

        return excessRows;
    }

    /**
     * Builds the helper only; the file is opened lazily on the first getWritableDatabase call in
     * the methods below.
     */
    public void init(Context context) {
        databaseHelper = new SQLiteOpenHelper(context,
                DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // A fresh database gets every table and column here, and onUpgrade is not called
                // for it.
                db.execSQL(CREATE_CRASH_TABLE_SQL);
                db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_UUID + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_CITY + " INTEGER");
                db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_OS + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_CH + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_NET + " TEXT");
                db.execSQL(CREATE_PAGE_REPORT_COUNT_SQL);
            }

            /**
             * 数据库升级：按旧版本号逐步补齐表结构
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Below version 6 the crash table is dropped and recreated, losing stored crashes;
                // the steps for 7 and 8 then add the later columns.
                if (oldVersion < 6) {
                    db.execSQL(SQL_DROP_TABLE_PREFIX + TABLE_CRASH);
                    db.execSQL(CREATE_CRASH_TABLE_SQL);
                }
                if (oldVersion < 7) {
                    db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_UUID + " TEXT");
                }

                if (oldVersion < 8) {
                    db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_CITY + " INTEGER");
                    db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_OS + " TEXT");
                    db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_CH + " TEXT");
                    db.execSQL("ALTER TABLE " + TABLE_CRASH + " ADD " + COLUMN_NET + " TEXT");
                }
                // Nothing in this class creates these tables any more, so upgrading only removes
                // them.
                if (oldVersion < 11) {
                    db.execSQL(SQL_DROP_TABLE_PREFIX + TABLE_FPS_SESSION);
                    db.execSQL(SQL_DROP_TABLE_PREFIX + TABLE_ANR);
                    db.execSQL(SQL_DROP_TABLE_PREFIX + TABLE_TRAFFIC_SESSION);
                    db.execSQL(SQL_DROP_TABLE_PREFIX + TABLE_STORE_CRASH);
                }

                // Databases from before version 12 gain the page count table here.
                if (oldVersion < 12) {
                    db.execSQL(CREATE_PAGE_REPORT_COUNT_SQL);
                }
            }
        };
    }

    /**
     * Returns null if no database is available; the caller owns the cursor and must close it.
     * Unlike the other methods, exceptions from opening or querying propagate.
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limitCount) {
        synchronized (lock) {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            Cursor cursor = null;

            if (database != null) {
                cursor = database.query(table, columns, selection,
                        selectionArgs, groupBy, having, orderBy, limitCount);
            }
            return cursor;
        }
    }

    /**
     * Trims tb_crash before inserting so the new row fits under the maximum; returns the new row
     * id, or -1 on any failure.
     */
    public long insert(String table, ContentValues contentValues) {
        synchronized (lock) {
            try {
                SQLiteDatabase database = databaseHelper.getWritableDatabase();
                trimTable(database, table);
                long rowId = -1;
                if (database != null) {
                    rowId = database.insert(table, null, contentValues);
                }
                return rowId;
            } catch (Throwable e) {
                return -1;
            }
        }
    }

    /**
     * Returns the number of rows changed, or -1 if no database was obtained or the update threw.
     */
    public long update(String table, ContentValues values, String whereClause,
                       String[] whereArgs) {
        synchronized (lock) {
            try {
                SQLiteDatabase database = databaseHelper.getWritableDatabase();
                long rowCount = -1L;
                if (database != null) {
                    rowCount = database.update(table, values,
                            whereClause, whereArgs);
                }
                return rowCount;
            } catch (Throwable e) {
                return -1L;
            }
        }
    }


    /**
     * Upserts today's row: an update matched on the date stamp, then an insert when no row
     * matched. Returns false for a null or empty map or on any error.
     */
    public boolean savePageReportCounts(HashMap<String, Integer> pageReportCount) {
        if (pageReportCount == null || pageReportCount.size() == 0) {
            return false;
        }
        long stamp = DateUtil.getDateStamp();

        synchronized (lock) {
        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            // With String keys the complex-key option does not change the output, so the map is
            // written as a plain JSON object, which PageReportCountDao parses back.
            Gson build = new GsonBuilder().enableComplexMapKeySerialization().create();
            String json = build.toJson(pageReportCount);
            ContentValues values = new ContentValues();
            values.put(COLUMN_REPORT_RECORD, json);
            values.put(COLUMN_TIME, stamp);

            long update = database.update(TABLE_PAGE_REPORT_COUNT, values, COLUMN_TIME + "=" + stamp, null);
            if (update <= 0) {
                // 更新失败了，插入新的
                database.insert(TABLE_PAGE_REPORT_COUNT, null, values);
            }

            return true;

        } catch (Throwable e) {
            return false;
        }
        }
    }

    /**
     * Returns the deleted row count; on failure the error goes to MetricsManager.reportCrash and
     * -1 is returned.
     */
    public int delete(String tableName, String whereClause,
                      String[] whereArgs) {
        synchronized (lock) {
            try {
                SQLiteDatabase database = databaseHelper.getWritableDatabase();
                int count = -1;
                if (database != null) {
                    count = database.delete(tableName, whereClause, whereArgs);
                }
                return count;
            } catch (Throwable e) {
                MetricsManager.reportCrash(e, 1, "CrashDeleteError", false);
            }
        }
        return -1;
    }

    /**
     * Errors while counting or deleting are printed and ignored so the insert that follows still
     * runs.
     */
    private void trimTable(SQLiteDatabase database, String tableName) {
        try {
            if (database == null || tableName == null) {
                return;
            }

            long excessRows = countExcessRows(database, tableName);
            if (excessRows > 0) {
                String deleteSql;
                // excessRows is a long, which the %d slot accepts.
                deleteSql = String.format(SQL_DELETE_OLDEST_ROWS, tableName, tableName, excessRows);
                database.execSQL(deleteSql);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
