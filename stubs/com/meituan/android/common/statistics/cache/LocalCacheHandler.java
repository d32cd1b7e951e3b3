// Stand-in for the statistics SDK's event database (not served): events are kept in a local SQLite file; nothing is sent off the machine.
package com.meituan.android.common.statistics.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.statistics.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalCacheHandler extends SQLiteOpenHelper implements ICacheHandler {

    public LocalCacheHandler(Context context) {
        super(context, "statistics_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, env TEXT, evs TEXT,"
                + " level INTEGER, time INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void writeEvent(Event event) {
        if (event == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("category", event.category);
            values.put("env", event.env);
            values.put("evs", event.evs);
            values.put("level", event.level);
            values.put("time", event.time);
            values.put("status", event.status);
            getWritableDatabase().insert("events", null, values);
        } catch (Exception e) {
            LogUtil.e("statistics", "LocalCacheHandler - writeEvent: " + e.getMessage(), e);
        }
    }

    @Override
    public synchronized List<Event> queryEvents(String category) {
        List<Event> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = category == null
                    ? getReadableDatabase().query("events", null, null, null, null, null, "_id")
                    : getReadableDatabase().query("events", null, "category = ?", new String[]{category}, null, null, "_id");
            while (cursor.moveToNext()) {
                result.add(new Event(cursor.getString(cursor.getColumnIndex("category")),
                        cursor.getString(cursor.getColumnIndex("env")),
                        cursor.getString(cursor.getColumnIndex("evs")),
                        cursor.getInt(cursor.getColumnIndex("level")),
                        cursor.getLong(cursor.getColumnIndex("time")),
                        cursor.getInt(cursor.getColumnIndex("status"))));
            }
        } catch (Exception e) {
            LogUtil.e("statistics", "LocalCacheHandler - queryEvents: " + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
