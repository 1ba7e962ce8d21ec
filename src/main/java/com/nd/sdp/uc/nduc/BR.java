/*
 * Integer ids for data-binding variables, numbered from 0 for _all through 5, in name order.
 */
package com.nd.sdp.uc.nduc;

/**
 * GeneratedDataBinder
 *
 */

public class BR {
    public static final int _all = 0;

    public static final int am = 1;

    public static final int bean = 2;

    public static final int binding = 3;

    public static final int model = 4;

    public static final int vm = 5;
}
