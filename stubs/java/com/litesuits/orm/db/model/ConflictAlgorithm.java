/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm.db.model;

/**
 * What an UPDATE does when it breaks a constraint.
 */
public enum ConflictAlgorithm {
    /**
     * Stop at the failing row, keeping the rows changed before it.
     */
    Fail(" OR FAIL ");

    /**
     * Only Fail here; LiteSuits also offers Replace, Ignore, Abort.
     */
    private final String sql;

    ConflictAlgorithm(String sql) {
        this.sql = sql;
    }

    /**
     * The clause that goes after UPDATE.
     */
    public String getAlgorithm() {
        return sql;
    }
}
