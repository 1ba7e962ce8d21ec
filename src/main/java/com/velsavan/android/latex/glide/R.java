package com.velsavan.android.latex.glide;

public final class R {

    private R() {
        //no instance
    }
}
