package com.nd.hy.android.lesson.data.model;

/**
 * Holds the two results that Observable.zip combines, the first as t and the second as f.
 */
public class Zip2Container<T, F> {

    private final T t;
    private final F f;

    public Zip2Container(T t, F f) {
        this.t = t;
        this.f = f;
    }

    public T getT() {
        return t;
    }

    public F getF() {
        return f;
    }
}
