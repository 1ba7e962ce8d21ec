package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): marks a migration that runs
 * when the database is upgraded to the given version.
 */
public @interface Migration {
    int version();

    Class<?> database();
}
