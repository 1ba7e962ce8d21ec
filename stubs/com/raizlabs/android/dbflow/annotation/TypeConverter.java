package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): marks a type converter class.
 */
public @interface TypeConverter {
}
