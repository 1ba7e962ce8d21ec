package com.nd.ele.android.exp.data.model.zip;

/**
 * Holds the two results of an Observable.zip: t is the first source's item, f the second's.
 */
public class ZipContainer<T, F> {

    private T t;
    private F f;

    public ZipContainer(T t, F f) {
        this.t = t;
        this.f = f;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public F getF() {
        return f;
    }

    public void setF(F f) {
        this.f = f;
    }
}
