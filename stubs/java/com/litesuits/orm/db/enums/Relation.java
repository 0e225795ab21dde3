/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm.db.enums;

/**
 * Kind of relation a {@link com.litesuits.orm.db.annotation.Mapping} field holds.
 */
public enum Relation {
    /**
     * A collection of entities that belong to the owner.
     */
    OneToMany
}
