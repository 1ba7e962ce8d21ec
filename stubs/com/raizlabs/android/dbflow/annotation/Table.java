package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): marks a model class stored in
 * the given database.
 */
public @interface Table {
    Class<?> database();
}
