package com.nd.ele.common.util;

public final class R {
    private R() {
        //no instance
    }
}
