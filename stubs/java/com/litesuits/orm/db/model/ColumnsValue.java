/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm.db.model;

import java.util.Map;

/**
 * Columns to set in an update, each with its new value.
 */
public class ColumnsValue {
    public final String[] columns;
    public final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }

    public ColumnsValue(Map<String, Object> map) {
        columns = new String[map.size()];
        values = new Object[map.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            columns[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }
    }
}
