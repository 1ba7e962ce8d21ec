package com.nd.smartcan.appfactory.utils;

/**
 * 断言：条件不满足时抛出 AssertionError
 */
public final class Assertions {

    private Assertions() {
    }

    public static void assertCondition(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    public static <T> T assertNotNull(T argument) {
        if (argument == null) {
            throw new AssertionError("Expected object to not be null!");
        }
        return argument;
    }
}
