package com.nd.ent.lifecycle.utils;

/**
 * 参数检查
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
