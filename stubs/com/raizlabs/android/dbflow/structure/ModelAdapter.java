package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the base of the generated
 * *_Adapter classes. It stores a model with their SQL and bind methods: insert runs the insert
 * statement (and takes back the row id of an auto-increment key), update writes the content values
 * to the row of the primary condition, save does one or the other after exists, in one transaction
 * (two threads saving the same new row do not both insert it).
 */
public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract TModel newInstance();

    /**
     * The quoted table name.
     */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    /**
     * Null when the table has no auto-increment key.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new InvalidDBConfiguration(getTableName() + " has no auto-increment key");
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(TModel model) {
        return exists(model, getWritableDatabase());
    }

    public void save(TModel model) {
        save(model, getWritableDatabase());
    }

    public void save(TModel model, DatabaseWrapper wrapper) {
        wrapper.beginTransaction();
        try {
            if (exists(model, wrapper)) {
                update(model, wrapper);
            } else {
                insert(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public void insert(TModel model) {
        insert(model, getWritableDatabase());
    }

    public void insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        long id;
        try {
            bindToInsertStatement(statement, model, 0);
            id = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (getAutoIncrementingColumnName() != null && id > 0) {
            updateAutoIncrement(model, id);
        }
        notifyChange(model, BaseModel.Action.INSERT);
    }

    public void update(TModel model) {
        update(model, getWritableDatabase());
    }

    public void update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        boolean first = true;
        for (Map.Entry<String, Object> value : values.valueSet()) {
            if (!first) {
                query.append(',');
            }
            first = false;
            query.append(value.getKey()).append(" = ?");
            args.add(value.getValue());
        }
        query.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(query, args);
        execute(wrapper, query.toString(), args);
        notifyChange(model, BaseModel.Action.UPDATE);
    }

    public void delete(TModel model) {
        delete(model, getWritableDatabase());
    }

    public void delete(TModel model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(query, args);
        execute(wrapper, query.toString(), args);
        notifyChange(model, BaseModel.Action.DELETE);
    }

    private static void execute(DatabaseWrapper wrapper, String query, List<Object> args) {
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private void notifyChange(TModel model, BaseModel.Action action) {
        FlowContentObserver.notifyModelChanged(getModelClass(), action,
                new SQLCondition[]{getPrimaryConditionClause(model)});
    }
}
