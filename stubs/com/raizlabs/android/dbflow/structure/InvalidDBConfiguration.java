package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): thrown when a database or
 * table is not registered by a loaded database holder.
 */
public class InvalidDBConfiguration extends RuntimeException {

    public InvalidDBConfiguration(String message) {
        super(message);
    }
}
