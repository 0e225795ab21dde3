/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One database file. Each entity class is a table named by its {@link Table}, made on first use;
 * every field that is not static or {@link Ignore} is a column named by its {@link Column} or
 * else the field name. Strings are TEXT, whole numbers and booleans INTEGER, decimals REAL, and
 * any other value is stored as a serialized BLOB. A {@link Mapping} field's entities live in their
 * own table and are linked to the owner through a mapping table of key pairs; this cascade
 * instance saves, loads and deletes them with the owner. Values are always bound as parameters.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final String MAPPING_PARENT = "_parentKey";
    private static final String MAPPING_CHILD = "_childKey";

    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();
    private boolean debugged;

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

    /**
     * A database that saves, loads and deletes mapped entities together with their owner.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * When on, every statement is logged.
     */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /**
     * Inserts the entity, or replaces the row with the same primary key, and its mapped entities.
     *
     * @return the row id, or -1 when the row could not be written (e.g. a null NOT NULL column)
     */
    public synchronized long save(Object entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            long rowId = saveEntity(db, entity);
            db.setTransactionSuccessful();
            return rowId;
        } catch (SQLiteException e) {
            Log.e(TAG, "save failed", e);
            return -1;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the entity's row by primary key, with its mapped entities.
     *
     * @return the number of owner rows deleted
     */
    public synchronized int delete(Object entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            int count = deleteEntity(db, entity);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * UPDATE of the given columns on every row the where clause matches.
     *
     * @return the number of rows changed
     */
    public synchronized int update(WhereBuilder where, ColumnsValue cvs, ConflictAlgorithm conflict) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableOf(db, where.tableClass);
        List<Object> args = new ArrayList<>();
        String sql = updateSql(table, cvs, conflict, args) + " WHERE " + where.where;
        for (Object arg : where.whereArgs) {
            args.add(arg);
        }
        return executeUpdate(db, sql, args);
    }

    /**
     * UPDATE of the given columns on each entity's row, found by primary key.
     *
     * @return the number of rows changed
     */
    public synchronized <T> int update(Collection<T> collection, ColumnsValue cvs, ConflictAlgorithm conflict) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                String table = tableOf(db, entity.getClass());
                Field key = primaryKey(entity.getClass());
                List<Object> args = new ArrayList<>();
                String sql = updateSql(table, cvs, conflict, args) + " WHERE " + columnName(key) + " = ?";
                args.add(get(key, entity));
                count += executeUpdate(db, sql, args);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Rows of the builder's class matching its where clause, in its order, with mapped entities.
     */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableOf(db, builder.queryClass);
        String sql = "SELECT * FROM " + table;
        Object[] args = new Object[0];
        if (builder.whereBuilder.where != null) {
            sql += " WHERE " + builder.whereBuilder.where;
            args = builder.whereBuilder.whereArgs;
        }
        if (builder.orderBy != null) {
            sql += " ORDER BY " + builder.orderBy;
        }
        return queryEntities(db, builder.queryClass, sql, args);
    }

    private long saveEntity(SQLiteDatabase db, Object entity) {
        Class<?> clazz = entity.getClass();
        String table = tableOf(db, clazz);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Field field : columnFields(clazz)) {
            if (args.size() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append(columnName(field));
            marks.append('?');
            args.add(get(field, entity));
        }
        String sql = "INSERT OR REPLACE INTO " + table + " (" + names + ") VALUES (" + marks + ")";
        log(sql, args);
        SQLiteStatement statement = db.compileStatement(sql);
        long rowId;
        try {
            bindAll(statement, args);
            rowId = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (rowId <= 0) {
            return rowId;
        }
        // The row id from the insert is never written back to the entity's key field. The library,
        // by contrast, sets an auto-increment primary key on the entity after inserting it.
        Object key = get(primaryKey(clazz), entity);
        for (Field field : mappingFields(clazz)) {
            String mappingTable = mappingTable(db, table, field);
            executeUpdate(db, "DELETE FROM " + mappingTable + " WHERE " + MAPPING_PARENT + " = ?", listOf(key));
            // Every mapping field is cast to a collection of entities here. The library also
            // allows a single mapped entity through its one-to-one and many-to-one relations,
            // which this cast does not handle.
            Collection<?> children = (Collection<?>) get(field, entity);
            if (children == null) {
                continue;
            }
            for (Object child : children) {
                if (saveEntity(db, child) <= 0) {
                    throw new SQLiteException("could not save mapped entity of " + table);
                }
                List<Object> pair = listOf(key);
                pair.add(get(primaryKey(child.getClass()), child));
                executeUpdate(db, "INSERT INTO " + mappingTable + " (" + MAPPING_PARENT + "," + MAPPING_CHILD
                        + ") VALUES (?,?)", pair);
            }
        }
        return rowId;
    }

    private int deleteEntity(SQLiteDatabase db, Object entity) {
        Class<?> clazz = entity.getClass();
        String table = tableOf(db, clazz);
        Field key = primaryKey(clazz);
        Object keyValue = get(key, entity);
        for (Field field : mappingFields(clazz)) {
            String mappingTable = mappingTable(db, table, field);
            Class<?> childClass = elementClass(field);
            String childTable = tableOf(db, childClass);
            executeUpdate(db, "DELETE FROM " + childTable + " WHERE " + columnName(primaryKey(childClass))
                    + " IN (SELECT " + MAPPING_CHILD + " FROM " + mappingTable + " WHERE " + MAPPING_PARENT
                    + " = ?)", listOf(keyValue));
            executeUpdate(db, "DELETE FROM " + mappingTable + " WHERE " + MAPPING_PARENT + " = ?", listOf(keyValue));
        }
        return executeUpdate(db, "DELETE FROM " + table + " WHERE " + columnName(key) + " = ?", listOf(keyValue));
    }

    private <T> ArrayList<T> queryEntities(SQLiteDatabase db, Class<T> clazz, String sql, Object[] args) {
        final List<Object> bindArgs = new ArrayList<>();
        for (Object arg : args) {
            bindArgs.add(arg);
        }
        log(sql, bindArgs);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bindAll(query, bindArgs);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
        try {
            List<Field> fields = columnFields(clazz);
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0) {
                        set(field, entity, readValue(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        String table = tableOf(db, clazz);
        for (Field field : mappingFields(clazz)) {
            String mappingTable = mappingTable(db, table, field);
            Class<?> childClass = elementClass(field);
            String childTable = tableOf(db, childClass);
            // Children come back in the order they were saved in.
            String childSql = "SELECT " + childTable + ".* FROM " + mappingTable + " JOIN " + childTable + " ON "
                    + childTable + "." + columnName(primaryKey(childClass)) + " = " + mappingTable + "."
                    + MAPPING_CHILD + " WHERE " + mappingTable + "." + MAPPING_PARENT + " = ? ORDER BY "
                    + mappingTable + ".rowid";
            for (T entity : list) {
                Object key = get(primaryKey(clazz), entity);
                ArrayList<?> children = queryEntities(db, childClass, childSql, new Object[]{key});
                set(field, entity, children);
            }
        }
        return list;
    }

    private String updateSql(String table, ColumnsValue cvs, ConflictAlgorithm conflict, List<Object> args) {
        StringBuilder sql = new StringBuilder("UPDATE").append(conflict.getAlgorithm()).append(table).append(" SET ");
        for (int i = 0; i < cvs.columns.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            sql.append(cvs.columns[i]).append(" = ?");
            args.add(cvs.values[i]);
        }
        return sql.toString();
    }

    private int executeUpdate(SQLiteDatabase db, String sql, List<Object> args) {
        log(sql, args);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * The class's table, created on first use.
     */
    private String tableOf(SQLiteDatabase db, Class<?> clazz) {
        Table annotation = clazz.getAnnotation(Table.class);
        String table = annotation != null ? annotation.value() : clazz.getSimpleName();
        // A table already created is left as it is, so a field added to the entity later gets no
        // column. The library instead adds missing columns to an existing table when it checks it.
        if (createdTables.contains(table)) {
            return table;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        for (Field field : columnFields(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(columnName(field)).append(' ').append(sqlType(field.getType()));
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY");
            }
            if (field.isAnnotationPresent(NotNull.class)) {
                sql.append(" NOT NULL");
            }
        }
        sql.append(')');
        log(sql.toString(), null);
        db.execSQL(sql.toString());
        createdTables.add(table);
        return table;
    }

    /**
     * The table of key pairs linking an owner to the entities in one of its mapping fields.
     */
    private String mappingTable(SQLiteDatabase db, String ownerTable, Field field) {
        String table = ownerTable + "_" + tableOf(db, elementClass(field));
        if (!createdTables.contains(table)) {
            String sql = "CREATE TABLE IF NOT EXISTS " + table + " (" + MAPPING_PARENT + " TEXT, " + MAPPING_CHILD + " TEXT)";
            log(sql, null);
            db.execSQL(sql);
            createdTables.add(table);
        }
        return table;
    }

    private static List<Field> columnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || field.isSynthetic()
                    || field.isAnnotationPresent(Ignore.class) || field.isAnnotationPresent(Mapping.class)) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static List<Field> mappingFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mapping.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columnFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    /**
     * The entity class a collection field holds, from its generic type.
     */
    private static Class<?> elementClass(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (isInteger(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "BLOB";
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class;
    }

    private static void bindAll(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof String) {
                program.bindString(index, (String) value);
            } else if (value instanceof Boolean) {
                program.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                program.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
            } else {
                program.bindBlob(index, serialize(value));
            }
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return deserialize(cursor.getBlob(index));
    }

    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
    }

    private static Object deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read stored value", e);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null read into a primitive field leaves the field's default.
     */
    private static void set(Field field, Object entity, Object value) {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> listOf(Object value) {
        List<Object> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    private void log(String sql, List<Object> args) {
        if (debugged) {
            Log.d(TAG, sql + (args == null ? "" : " " + args));
        }
    }
}
