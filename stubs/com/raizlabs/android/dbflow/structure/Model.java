package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a model stored in a table.
 */
public interface Model {

    void save();

    void delete();

    void update();

    void insert();

    boolean exists();
}
