/*
 * Name and version numbers of the my-study database. NEW_DB_VERSION_CODE (8018) replaces the
 * deprecated VERSION (3122).
 */
package com.nd.hy.android.elearning.mystudy.db;

public class EleMyStudyDatabase {

    public static final String NAME = "MyStudyDatabase";

    public static final int NEW_DB_VERSION_CODE = 8018;


    /**
     * @deprecated Please use {@link #NEW_DB_VERSION_CODE} instead
     */
    @Deprecated
    public static final int VERSION = 3122;


}
