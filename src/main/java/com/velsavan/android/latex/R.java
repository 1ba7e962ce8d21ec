package com.velsavan.android.latex;

public final class R {

    private R() {
        //no instance
    }
}
