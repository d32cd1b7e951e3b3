/*
 * Stores log entries in one SQLite table whose size is held down by a capacity counter, and reads
 * them back as JSON objects. The counter starts from the row count found when the helper is built.
 * insertLog lowers it, and once it reaches zero removes one row before each insert, while
 * clearLogs adds back the number of rows it deletes. Passing a value read from queryMaxId to
 * clearLogs removes only the rows stored up to that read and leaves later inserts in place.
 */
package com.dianping.codelog.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dianping.codelog.CodeLogContext;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class LogDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper";
    public static final String DB_NAME = "codelog.db";
    private static final String TABLE_NAME = "codelog_table";
    /**
     * This field initializer runs after the superclass constructor, so the database can already be
     * opened here; a failed count gives 0 and therefore full capacity.
     */
    private int entryCount = countEntries();
    // The table holds at most 5000 rows; once full, the oldest row is dropped before each insert.
    private AtomicInteger remainingCapacity = new AtomicInteger(entryCount < 5000 ? 5000 - entryCount : 0);
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_LOG = "log";

    public LogDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Deletes the first row that the unordered select returns, using its id. Returns false on an
     * empty table, when nothing was deleted, or on any exception.
     */
    private boolean deleteOldestEntry() {
        String[] args;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from codelog_table", null);
        try {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                args = new String[]{Integer.toString(cursor.getInt(cursor.getColumnIndex("id")))};
                if (db.delete("codelog_table", "id = ? ", args) != 0) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Synchronized so that, among insertLog calls, the capacity check, the eviction and the
     * counter update act as one step. Example: with 4998 rows at construction the counter is 2;
     * two inserts bring it to 0, and a third insert deletes a row first and leaves the counter at
     * 0.
     */
    public synchronized boolean insertLog(String level, long time, String category, String log) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CATEGORY, category);
        contentValues.put(COLUMN_TIME, time);
        contentValues.put(COLUMN_LEVEL, level);
        contentValues.put(COLUMN_LOG, log);
        boolean insertSuccess = false;
        // When the table is full, one row goes out and one comes in, so the counter is not
        // touched; if nothing could be deleted, the entry is dropped.
        if (this.remainingCapacity.get() == 0) {
            if (deleteOldestEntry()) {
                if (db.insertOrThrow(TABLE_NAME, null, contentValues) == -1) {
                    return false;
                }
                return true;
            }
            LogUtil2.printError(TAG, "delete success fail.");
            return false;
        }
        if (db.insertOrThrow(TABLE_NAME, null, contentValues) != -1) {
            insertSuccess = true;
        }
        if (insertSuccess) {
            this.remainingCapacity.getAndDecrement();
        }
        return insertSuccess;
    }

    /**
     * Builds one JSON object per row through LogJsonBuilder; on an exception it returns the
     * entries gathered so far instead of throwing.
     */
    public ArrayList<JSONObject> queryLogs() {
        ArrayList<JSONObject> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from codelog_table", null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String category = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY));
                String level = cursor.getString(cursor.getColumnIndex(COLUMN_LEVEL));
                String log = cursor.getString(cursor.getColumnIndex(COLUMN_LOG));
                long time = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
                JSONObject entry = LogJsonBuilder.build(level, time, category, log);
                result.add(entry);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Size in bytes of the database file on disk, looked up through the shared CodeLogContext
     * context rather than this helper.
     */
    public long getDatabaseSize() {
        return CodeLogContext.getContext().getDatabasePath(DB_NAME).length();
    }

    public int countEntries() {
        int entryCount = 0;
        try {
            entryCount = (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NAME);
        } catch (Exception e) {
            LogUtil2.printError(TAG, "query Num Entries fail.");
            e.printStackTrace();
        }
        return entryCount;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        String sql = "create table codelog_table (id integer primary key, category text,time integer,level text, log text)";
        database.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops all stored logs, then recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS codelog_table");
        onCreate(db);
    }

    /**
     * Highest id stored, or 0 on an empty table; rows recorded later get higher ids.
     */
    public long queryMaxId() {
        return DatabaseUtils.longForQuery(getReadableDatabase(), "select max(id) from codelog_table", null);
    }

    /**
     * Deletes every row with an id at or below maxId and returns that many slots to the counter.
     * For example, deleting 300 rows from a full table raises the counter from 0 to 300.
     */
    public void clearLogs(long maxId) {
        int deleted = getReadableDatabase().delete(TABLE_NAME, "id <= ?", new String[]{Long.toString(maxId)});
        this.remainingCapacity.addAndGet(deleted);
    }
}
