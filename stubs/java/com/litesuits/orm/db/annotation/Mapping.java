/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.Relation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field holds related entities of another table; a cascade instance saves, loads and deletes
 * them together with the owner.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {
    Relation value();
}
