/*
 * Null checks that return their argument, so they can wrap an expression inline. A null argument
 * throws NullPointerException. The message goes through String.valueOf, so a null message becomes
 * the text "null".
 */
package com.velsatia.zgxy.utils.luban;

import android.support.annotation.Nullable;

final class Preconditions {

    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    static <T> T checkNotNull(T obj, @Nullable Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
