package com.nd.hy.android.cs.wrap;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.functions.Func1;

/**
 * Func1 that turns the current Cursor row into a model through the held ModelAdapter. The cursor
 * must already be positioned on a row.
 */
final class CursorModelLoader implements Func1 {
    private final ModelAdapter modelAdapter;

    private CursorModelLoader(ModelAdapter modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public static Func1 create(ModelAdapter modelAdapter) {
        return new CursorModelLoader(modelAdapter);
    }

    public Object call(Object cursor) {
        return this.modelAdapter.loadFromCursor((Cursor) cursor);
    }
}
