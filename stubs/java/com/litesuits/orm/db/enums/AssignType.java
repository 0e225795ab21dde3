/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm.db.enums;

/**
 * How a primary key gets its value.
 */
public enum AssignType {
    /**
     * The caller sets the key before saving.
     */
    BY_MYSELF
}
