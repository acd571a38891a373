/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: DbUtils keeps entities in
 * the device's SQLite, one table for each class, one column for each field, keyed on the field
 * marked @Id.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final Map<String, DbUtils> DAOS = new HashMap<String, DbUtils>();

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** One DbUtils for each database file, as xUtils keeps it. */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        if (!DAOS.containsKey(path)) {
            DAOS.put(path, new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)));
        }
        return DAOS.get(path);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        List<T> result = new ArrayList<T>();
        try {
            // Where the class has no table yet, this stub makes one and gives an empty list;
            // xUtils gives null.
            Cursor cursor = db.query(table(entityType), null, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    T entity = entityType.newInstance();
                    for (Field field : fields(entityType)) {
                        String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                        field.set(entity, value == null ? null : fromText(field.getType(), value));
                    }
                    result.add(entity);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    /** Inserts the entity, or overwrites the row with the same key. */
    public void replace(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
            db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(table(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** The table of the class, made on first use. */
    private String table(Class<?> entityType) {
        String name = entityType.getName().replace('.', '_');
        if (tables.add(entityType)) {
            StringBuilder columns = new StringBuilder();
            for (Field field : fields(entityType)) {
                columns.append(columns.length() == 0 ? "" : ", ").append(field.getName());
                // With no @Id field the table gets no key and replace only adds rows; xUtils keys
                // on a field named id or _id instead.
                if (field.isAnnotationPresent(Id.class)) {
                    columns.append(" PRIMARY KEY");
                }
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (" + columns + ")");
        }
        return name;
    }

    private static List<Field> fields(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : entityType.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Only int, long and boolean are read back from text here; xUtils also converts types such as
     * double and Date.
     */
    private static Object fromText(Class<?> type, String value) {
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(value);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(value);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(value);
        }
        return value;
    }
}
