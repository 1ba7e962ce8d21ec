package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.ModelLoader;

import java.util.List;

/**
 * Stand-in for ActiveAndroid's FROM clause (not served by any registry): the saved rows of one
 * model class in the order they were first saved.
 */
public final class From<T extends Model> {

    private final Class<T> mType;

    From(Class<T> type) {
        mType = type;
    }

    public List<T> execute() {
        return ModelLoader.load(mType, 0);
    }

    /**
     * The first saved row, or null.
     */
    public T executeSingle() {
        List<T> list = ModelLoader.load(mType, 1);
        return list.isEmpty() ? null : list.get(0);
    }
}
