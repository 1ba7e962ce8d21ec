package com.activeandroid;

import java.util.List;

/**
 * Stand-in helper (ActiveAndroid is not served by any registry): lets the query package read the
 * rows that {@link Model} keeps.
 */
public final class ModelLoader {

    private ModelLoader() {
    }

    public static <T extends Model> List<T> load(Class<T> type, int limit) {
        return Model.load(type, null, null, limit);
    }
}
