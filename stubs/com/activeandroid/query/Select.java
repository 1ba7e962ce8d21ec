package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's select query (not served by any registry): {@code new
 * Select().from(Type.class)} then execute/executeSingle.
 */
public final class Select {

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
