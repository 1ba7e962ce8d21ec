package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): work run inside one database
 * transaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
