package com.nd.hy.android.cs.wrap;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.functions.Func1;

/**
 * Func1 that turns the current Cursor row into a model through the held ModelAdapter. The cursor
 * must already be positioned on a row.
 */
final /* synthetic */ class CsWrapperManager$1$$Lambda$1 implements Func1 {
    private final ModelAdapter arg$1;

    private CsWrapperManager$1$$Lambda$1(ModelAdapter modelAdapter) {
        this.arg$1 = modelAdapter;
    }

    public static Func1 lambdaFactory$(ModelAdapter modelAdapter) {
        return new CsWrapperManager$1$$Lambda$1(modelAdapter);
    }

    public Object call(Object obj) {
        return this.arg$1.loadFromCursor((Cursor) obj);
    }
}
