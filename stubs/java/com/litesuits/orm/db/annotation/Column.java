/*
 * Stand-in for the LiteSuits ORM library (com.litesuits.orm), written for this project: only the
 * members the app uses, over Android's SQLiteDatabase.
 */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column name of the field; without it the field name is the column name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();
}
