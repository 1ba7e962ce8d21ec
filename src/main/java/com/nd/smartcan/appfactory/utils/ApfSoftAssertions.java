package com.nd.smartcan.appfactory.utils;

/**
 * Assertions that throw ApfAssertionException immediately when a check fails.
 */
public class ApfSoftAssertions {

    /**
     * Throws an assertion exception with the given message.
     *
     * @param message Error message.
     */
    public static void assertUnreachable(String message) {
        throw new ApfAssertionException(message);
    }

    /**
     * Asserts whether a condition is true.
     * 判定条件是否为真.
     *
     * @param condition true if is true, false otherwise.
     * @param message   Error message if not met.
     */
    public static void assertCondition(boolean condition, String message) {
        if (!condition) {
            assertUnreachable(message);
        }
    }

    /**
     * Asserts the argument is not null
     * 判定参数非空
     *
     * @param argument The argument to return.
     * @param <T>      The type.
     * @return non null argument.
     */
    public static <T> T assertNotNull(T argument) {
        if (argument == null) {
            assertUnreachable("Expected object to not be null!");
        }
        return argument;
    }
}
