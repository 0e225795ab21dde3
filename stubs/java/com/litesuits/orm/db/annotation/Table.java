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
 * Table name of the class; without it the class's simple name is the table name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String value();
}
