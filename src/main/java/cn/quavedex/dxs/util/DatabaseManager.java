package cn.quavedex.dxs.util;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心本地缓存的数据库 (lite-orm): 一个类一张表。resetDatabase 关闭并删除数据库文件后重新打开一个空库。
 */
public class DatabaseManager {

    private static final String DB_NAME = "dxs_message.db";

    private final Context context;
    private LiteOrm database;

    public DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
        database = LiteOrm.newSingleInstance(this.context, DB_NAME);
    }

    public LiteOrm getDatabase() {
        return database;
    }

    public long insert(Object entity) {
        return database.insert(entity);
    }

    public int insertAll(List<?> entities) {
        return database.insert(entities);
    }

    public long count(Class<?> type) {
        return database.queryCount(type);
    }

    public <T> ArrayList<T> queryAll(Class<T> type) {
        return database.query(type);
    }

    public int deleteTable(Class<?> type) {
        return database.deleteAll(type);
    }

    public void resetDatabase() {
        database.close();
        context.deleteDatabase(DB_NAME);
        database = LiteOrm.newSingleInstance(context, DB_NAME);
    }
}
