/*
 * Holds six fixed int constants, numbered 0 to 5, that other code refers to by name.
 */
package com.nd.hy.android.platform.course.core;

public class BR {
    public static final int _all = 0;

    public static final int am = 1;

    public static final int bean = 2;

    public static final int binding = 3;

    public static final int model = 4;

    public static final int vm = 5;
}
