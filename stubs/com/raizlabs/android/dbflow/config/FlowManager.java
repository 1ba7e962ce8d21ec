package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the registry of the databases
 * that the loaded *GeneratedDatabaseHolder classes define, looked up by database class, database
 * name or model class.
 */
public class FlowManager {

    private static Context sContext;
    private static final Set<Class<?>> sLoadedHolders = new HashSet<>();
    private static final Map<Class<?>, DatabaseDefinition> sDatabaseByClass = new HashMap<>();
    private static final Map<String, DatabaseDefinition> sDatabaseByName = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> sDatabaseForTable = new HashMap<>();
    private static final Map<Class<?>, TypeConverter> sTypeConverters = new HashMap<>();

    static {
        sTypeConverters.put(Boolean.class, new BooleanConverter());
    }

    /**
     * Keeps the config's context and loads its database holders. May be called again by each module.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        sContext = flowConfig.getContext();
        for (Class<? extends DatabaseHolder> holder : flowConfig.getDatabaseHolders()) {
            initModule(holder);
        }
    }

    /**
     * Loads one module's generated database holder; a holder already loaded is skipped.
     */
    public static synchronized void initModule(Class<? extends DatabaseHolder> generatedClassName) {
        if (sLoadedHolders.contains(generatedClassName)) {
            return;
        }
        DatabaseHolder holder;
        try {
            holder = generatedClassName.newInstance();
        } catch (Exception e) {
            throw new InvalidDBConfiguration("Cannot load the database holder " + generatedClassName.getName() + ": " + e);
        }
        for (DatabaseDefinition definition : holder.databaseDefinitions) {
            sDatabaseByClass.put(definition.getAssociatedDatabaseClassFile(), definition);
            sDatabaseByName.put(definition.getDatabaseName(), definition);
        }
        sDatabaseForTable.putAll(holder.databaseClassLookupMap);
        sLoadedHolders.add(generatedClassName);
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return sContext;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = sDatabaseByClass.get(databaseClass);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database " + databaseClass.getName() + " is not registered with a loaded database holder");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = sDatabaseByName.get(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database " + databaseName + " is not registered with a loaded database holder");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = sDatabaseForTable.get(table);
        if (definition == null) {
            throw new InvalidDBConfiguration("Model " + table.getName() + " is not registered with a database");
        }
        return definition;
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        ModelAdapter<TModel> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new InvalidDBConfiguration("Model " + table.getName() + " has no model adapter");
        }
        return adapter;
    }

    public static <TModel> ModelContainerAdapter<TModel> getContainerAdapter(Class<TModel> table) {
        return getDatabaseForTable(table).getModelContainerAdapterForTable(table);
    }

    /**
     * The table's quoted name, as the adapters write it in their SQL.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> objectClass) {
        return sTypeConverters.get(objectClass);
    }
}
