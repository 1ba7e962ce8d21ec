package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): runs a built statement on the
 * database of its table, with the values bound as parameters. SELECT rows are loaded into models
 * through the table's model adapter.
 */
public abstract class BaseModelQueriable<TModel> {

    final Class<TModel> table;

    BaseModelQueriable(Class<TModel> table) {
        this.table = table;
    }

    abstract boolean isSelect();

    /**
     * Appends the SQL; values go to args as placeholders, or into the SQL as literals when args is null.
     */
    abstract void appendQuery(StringBuilder query, List<Object> args);

    public Class<TModel> getTable() {
        return table;
    }

    /**
     * The statement with its values written in as literals.
     */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendQuery(query, null);
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * Runs a SELECT and returns its cursor; any other statement is executed and null is returned.
     */
    public Cursor query() {
        return query(database());
    }

    public Cursor query(DatabaseWrapper database) {
        if (!isSelect()) {
            execute(database);
            return null;
        }
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return database.rawQuery(query.toString(), selectionArgs);
    }

    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper database) {
        if (isSelect()) {
            Cursor cursor = query(database);
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        DatabaseStatement statement = database.compileStatement(query.toString());
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * The first column of the first row as a number (the count of a COUNT query), 0 without rows.
     */
    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper database) {
        Cursor cursor = query(database);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Whether the query returns at least one row.
     */
    public boolean hasData() {
        Cursor cursor = query();
        try {
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<TModel> queryList() {
        List<TModel> models = new ArrayList<>();
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = query();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    TModel model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    models.add(model);
                }
            } finally {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * The first row as a model, null when there is none.
     */
    public TModel querySingle() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = query();
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TModel model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
