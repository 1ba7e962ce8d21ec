/*
 * Fixes the local database name and its version number.
 */
package com.nd.hy.android.elearning.dynamic.db;

public class EleDynamicCommunityDatabase {

    public static final String NAME = "eleDynamicDatabase";
    public static final int VERSION = 1;
}
