package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): marks a database class. The
 * tree has no annotation processor; the *_Database definitions it would generate are in the tree.
 */
public @interface Database {
    String name() default "";

    int version();
}
