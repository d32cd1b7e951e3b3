/*
 * Opens a SQLite database through a DatabaseContext wrapper and defines its single trace_log
 * table. The table is built when the database is first created, and any version change, up or
 * down, drops it and builds it again, so stored rows are lost whenever DATABASE_VERSION differs
 * from the file's version.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "holmes.db";

    /**
     * Raising or lowering this number triggers onUpgrade or onDowngrade on the next open, which
     * wipes the table.
     */
    private static final int DATABASE_VERSION = 3;

    public static final String TABLE_NAME = "trace_log";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SEQ = "seq";
    public static final String COLUMN_METHOD_NUMBER = "method_number";
    public static final String COLUMN_PROCESS_ID = "process_id";
    public static final String COLUMN_THREAD_ID = "thread_id";
    public static final String COLUMN_THREAD_NAME = "thread_name";
    public static final String COLUMN_VERSION_NAME = "version_name";
    public static final String COLUMN_TIME = "time";

    public DBHelper(Context context) {
        super(new DatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void createTable(SQLiteDatabase sqLiteDatabase) {
        // The id column autoincrements, so inserts can leave it out; time is BIGINT so it holds
        // 64-bit values.
        sqLiteDatabase.execSQL(
                "create table " + TABLE_NAME + " ( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + COLUMN_SEQ + " INTEGER," + COLUMN_METHOD_NUMBER + " TEXT,"
                        + COLUMN_PROCESS_ID + " INTEGER," + COLUMN_THREAD_ID + " INTEGER,"
                        + COLUMN_THREAD_NAME + " TEXT,"
                        + COLUMN_VERSION_NAME + " TEXT," + COLUMN_TIME + " BIGINT ) ");
    }

    private void dropTable(SQLiteDatabase sqLiteDatabase) {
        // IF EXISTS lets the drop succeed even when the table is absent.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first, since the create statement has no IF NOT EXISTS and would fail
        // on an existing table.
        dropTable(db);
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dropTable(sqLiteDatabase);
        createTable(sqLiteDatabase);
    }
}
