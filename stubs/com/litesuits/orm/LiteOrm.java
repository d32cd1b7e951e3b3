// Stand-in for lite-orm (com.litesuits.orm.LiteOrm), not served by any registry: entities kept in an SQLite
// database, one table per class, columns from the fields (@Column names, @PrimaryKey assignment).
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    // ------------------------------------------------------------ writes

    /** Inserts the entity; a row with the same key is left as it is. Returns the row id or -1. */
    public long insert(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int insert(Collection<?> entities) {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (write(entity, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }


    private long write(Object entity, int conflict) {
        if (entity == null) {
            return -1;
        }
        Class<?> type = entity.getClass();
        SQLiteDatabase db = ensureTable(type);
        ContentValues values = new ContentValues();
        Field autoKey = null;
        for (Field field : fieldsOf(type)) {
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            try {
                Object value = field.get(entity);
                if (key != null && key.value() == AssignType.AUTO_INCREMENT) {
                    autoKey = field;
                    if (value instanceof Number && ((Number) value).longValue() <= 0) {
                        continue;
                    }
                }
                put(values, columnOf(field), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        long rowId = db.insertWithOnConflict(tableOf(type), null, values, conflict);
        if (rowId != -1 && autoKey != null) {
            try {
                if (autoKey.getType() == int.class || autoKey.getType() == Integer.class) {
                    autoKey.set(entity, (int) rowId);
                } else if (autoKey.getType() == long.class || autoKey.getType() == Long.class) {
                    autoKey.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return rowId;
    }

    public int delete(WhereBuilder where) {
        SQLiteDatabase db = ensureTable(where.getTableClass());
        String clause = where.createWhereString();
        return db.delete(tableOf(where.getTableClass()), clause.isEmpty() ? null : clause, where.transToStringArray());
    }

    public int deleteAll(Class<?> type) {
        return ensureTable(type).delete(tableOf(type), null, null);
    }

    // ------------------------------------------------------------ reads

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<T>(type));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        SQLiteDatabase db = ensureTable(type);
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = db.query(tableOf(type), null, builder.getWhere(), builder.getWhereArgs(), null, null,
                builder.getOrderBy(), builder.getLimit());
        try {
            List<Field> fields = fieldsOf(type);
            while (cursor.moveToNext()) {
                T entity = newInstance(type);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnOf(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        read(cursor, index, field, entity);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long queryCount(Class<?> type) {
        return DatabaseUtils.queryNumEntries(ensureTable(type), tableOf(type));
    }

    public void close() {
        helper.close();
    }

    // ------------------------------------------------------------ mapping

    private SQLiteDatabase ensureTable(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableOf(type);
        synchronized (createdTables) {
            if (!createdTables.contains(table)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
                boolean first = true;
                for (Field field : fieldsOf(type)) {
                    if (!first) {
                        sql.append(", ");
                    }
                    first = false;
                    sql.append(columnOf(field)).append(' ').append(sqlType(field.getType()));
                    PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                    if (key != null) {
                        sql.append(" PRIMARY KEY");
                        if (key.value() == AssignType.AUTO_INCREMENT) {
                            sql.append(" AUTOINCREMENT");
                        }
                    }
                }
                sql.append(')');
                db.execSQL(sql.toString());
                createdTables.add(table);
            }
        }
        return db;
    }

    private static String tableOf(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static String columnOf(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static List<Field> fieldsOf(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object entity) {
        Class<?> t = field.getType();
        try {
            if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == String.class) {
                field.set(entity, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds an entity through its shortest constructor with default arguments (inner classes get a null outer). */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no constructor for " + type);
        }
        Class<?>[] params = best.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int k = 0; k < params.length; k++) {
            Class<?> p = params[k];
            if (p == boolean.class) {
                args[k] = false;
            } else if (p == char.class) {
                args[k] = '\0';
            } else if (p == byte.class) {
                args[k] = (byte) 0;
            } else if (p == short.class) {
                args[k] = (short) 0;
            } else if (p == int.class) {
                args[k] = 0;
            } else if (p == long.class) {
                args[k] = 0L;
            } else if (p == float.class) {
                args[k] = 0f;
            } else if (p == double.class) {
                args[k] = 0d;
            }
        }
        try {
            best.setAccessible(true);
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + type, e);
        }
    }
}
