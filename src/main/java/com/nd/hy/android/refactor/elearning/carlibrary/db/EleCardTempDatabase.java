/*
 * Supplies the card template database name and its schema version, here 1.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.db;

/**
 * <p/>
 * Class Description 数据库名称和版本号
 */
public class EleCardTempDatabase {

    public static final String NAME = "eleCardTempDatabase";

    public static final int VERSION = 1;
}
