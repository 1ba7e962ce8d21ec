package com.velsavan.android.brite.dbflow;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Reactive access to the DBFlow databases. Every write goes through here and tells the watchers of
 * its table; a {@link Query} emits its result when subscribed and again after each write to the
 * table it reads (it never completes, like SQLBrite's queries).
 */
public class DbflowBrite {

    /**
     * Keys "database/table" of the tables written.
     */
    private static final Subject<String, String> TRIGGERS = new SerializedSubject<>(PublishSubject.<String>create());

    public DbflowBrite() {
        // All state is static: the databases are FlowManager's, the table triggers are TRIGGERS.
    }

    public static <T> void save(T model, T... models) {
        write(Action.SAVE, model);
        for (T m : models) {
            write(Action.SAVE, m);
        }
    }

    public static <T> void save(List<T> models) {
        if (models == null) {
            return;
        }
        for (T m : models) {
            write(Action.SAVE, m);
        }
    }

    public static <T> void save(Class<T> table, List<T> models) {
        save(models);
    }

    public static <T> void insert(T model) {
        write(Action.INSERT, model);
    }

    public static <T> void update(T model) {
        write(Action.UPDATE, model);
    }

    public static <T> void delete(T model) {
        write(Action.DELETE, model);
    }

    /**
     * Deletes the model and then each of the others, one trigger per row.
     */
    public static <T> void delete(T model, T... models) {
        write(Action.DELETE, model);
        for (T m : models) {
            write(Action.DELETE, m);
        }
    }

    public static <T> void delete(Class<T> table, List<T> models) {
        if (models == null) {
            return;
        }
        for (T m : models) {
            write(Action.DELETE, m);
        }
    }

    public static <T> void deleteAll(Class<T> table) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        DatabaseDefinition database = FlowManager.getDatabaseForTable(table);
        database.getWritableDatabase().execSQL("DELETE FROM " + adapter.getTableName());
        trigger(database.getDatabaseName(), adapter.getTableName());
    }

    /**
     * Runs the writes of the runnable in one transaction of the named database.
     */
    public static void transaction(String databaseName, Runnable runnable) {
        FlowManager.getDatabase(databaseName).executeTransaction(wrapper -> runnable.run());
    }

    private enum Action {SAVE, INSERT, UPDATE, DELETE}

    @SuppressWarnings("unchecked")
    private static <T> void write(Action action, T model) {
        if (model == null) {
            return;
        }
        Class<T> table = (Class<T>) model.getClass();
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        switch (action) {
            case SAVE:
                adapter.save(model);
                break;
            case INSERT:
                adapter.insert(model);
                break;
            case UPDATE:
                adapter.update(model);
                break;
            default:
                adapter.delete(model);
                break;
        }
        trigger(FlowManager.getDatabaseForTable(table).getDatabaseName(), adapter.getTableName());
    }

    private static String key(String databaseName, String tableName) {
        return databaseName + "/" + tableName.replace("`", "");
    }

    private static void trigger(String databaseName, String tableName) {
        TRIGGERS.onNext(key(databaseName, tableName));
    }

    /**
     * A query on one table of one database: Query.from(database, table, model class).sql(select).
     */
    public static class Query<T> {
        private final String mDatabaseName;
        private final String mTableName;
        private final Class<T> mTable;
        private String mSql;

        private Query(String databaseName, String tableName, Class<T> table) {
            mDatabaseName = databaseName;
            mTableName = tableName;
            mTable = table;
        }

        public static <T> Query<T> from(String databaseName, String tableName, Class<T> table) {
            return new Query<>(databaseName, tableName, table);
        }

        public Query<T> sql(String sql) {
            mSql = sql;
            return this;
        }

        /**
         * The query's cursor, now and after each write to the table.
         */
        public Observable<SqlQuery> query() {
            final String key = key(mDatabaseName, mTableName);
            return TRIGGERS.filter(key::equals).startWith(key).map(k -> new SqlQuery(this));
        }

        /**
         * The first row as a model (null when there is none).
         */
        public Observable<T> querySingle() {
            return query().map(q -> {
                List<T> models = q.toModels(1);
                return models.isEmpty() ? null : models.get(0);
            });
        }

        public Observable<List<T>> queryModels() {
            return query().map(q -> q.toModels(Integer.MAX_VALUE));
        }

        private Cursor run() {
            return FlowManager.getDatabase(mDatabaseName).getWritableDatabase().rawQuery(mSql, null);
        }

        /**
         * One run of a query; its cursor is opened and closed by the methods that read it.
         */
        public static class SqlQuery {
            private final Query<?> mQuery;

            SqlQuery(Query<?> query) {
                mQuery = query;
            }

            public Cursor run() {
                return mQuery.run();
            }

            public <R> Observable<R> asRows(Func1<Cursor, R> mapper) {
                List<R> rows = new ArrayList<>();
                Cursor cursor = run();
                if (cursor == null) {
                    return Observable.empty();
                }
                try {
                    while (cursor.moveToNext()) {
                        rows.add(mapper.call(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return Observable.from(rows);
            }

            @SuppressWarnings("unchecked")
            <T> List<T> toModels(int max) {
                ModelAdapter<T> adapter = FlowManager.getModelAdapter((Class<T>) mQuery.mTable);
                Cursor cursor = run();
                if (cursor == null) {
                    return Collections.emptyList();
                }
                List<T> models = new ArrayList<>();
                try {
                    while (models.size() < max && cursor.moveToNext()) {
                        T model = adapter.newInstance();
                        adapter.loadFromCursor(cursor, model);
                        models.add(model);
                    }
                } finally {
                    cursor.close();
                }
                return models;
            }
        }
    }
}
