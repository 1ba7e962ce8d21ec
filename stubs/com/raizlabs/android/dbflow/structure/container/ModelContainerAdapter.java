package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the base of the generated
 * *_Container classes, which map a model container's values to the table and make foreign key
 * containers of models.
 */
public abstract class ModelContainerAdapter<TModel> {

    protected final Map<String, Class> columnMap = new HashMap<>();
    private final DatabaseDefinition databaseDefinition;

    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<TModel, ?> model);

    public abstract void bindToContentValues(ContentValues values, ModelContainer<TModel, ?> model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<TModel, ?> model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<TModel, ?> model);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<TModel, ?> model);

    public abstract boolean exists(ModelContainer<TModel, ?> model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<TModel, ?> model);

    public abstract TModel toModel(ModelContainer<TModel, ?> model);

    public abstract ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model);

    public boolean exists(ModelContainer<TModel, ?> model) {
        return exists(model, databaseDefinition.getWritableDatabase());
    }
}
