package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): SQLite column types.
 */
public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
