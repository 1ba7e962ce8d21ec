package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the base of the generated
 * *GeneratedDatabaseHolder classes. Each holder creates its module's *_Database definitions, which
 * map their model classes to themselves here.
 */
public class DatabaseHolder {

    final List<DatabaseDefinition> databaseDefinitions = new ArrayList<>();
    final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new HashMap<>();

    /**
     * Called by each generated holder with the definitions it creates.
     */
    protected void putDatabase(DatabaseDefinition databaseDefinition) {
        databaseDefinitions.add(databaseDefinition);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseClassLookupMap.put(table, databaseDefinition);
    }
}
