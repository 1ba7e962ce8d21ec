package com.velsavan.android.monet.core;

public final class R {

    private R() {}
}
