/*
 * Constants naming this database and giving its schema version.
 */
package com.nd.hy.android.cs.wrap.db;

public class CsDatabase {

    public static final String NAME = "CswDatabase";

    public static final int VERSION = 2;
}
