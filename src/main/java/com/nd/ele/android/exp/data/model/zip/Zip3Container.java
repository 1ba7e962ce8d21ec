package com.nd.ele.android.exp.data.model.zip;

/**
 * Holds the three results of an Observable.zip: f (first), s (second) and t (third source's item).
 */
public class Zip3Container<F, S, T> {

    private F f;
    private S s;
    private T t;

    public Zip3Container(F f, S s, T t) {
        this.f = f;
        this.s = s;
        this.t = t;
    }

    public F getF() {
        return f;
    }

    public S getS() {
        return s;
    }

    public T getT() {
        return t;
    }
}
