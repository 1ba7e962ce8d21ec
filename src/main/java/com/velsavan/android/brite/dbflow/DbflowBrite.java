package com.velsavan.android.brite.dbflow;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * DBFlow 的响应式封装: 写入(保存、更新、插入、删除)经过这里时通知该表, 以 {@link Query} 订阅的查询
 * 立即查一次, 之后表每变一次再查一次.
 */
public final class DbflowBrite {

    /**
     * 变动的表名; 一个模型写入时发出它的表名和类名(Query.from 两种写法都有).
     */
    private static final Subject<String, String> TRIGGERS = new SerializedSubject<>(PublishSubject.<String>create());

    private DbflowBrite() {
    }

    /**
     * 保存一个或多个模型; 传入集合时逐个保存其中的模型.
     */
    @SafeVarargs
    public static <T> void save(T model, T... more) {
        for (Object item : flatten(model, more)) {
            adapter(item).save(item);
            changed(item.getClass());
        }
    }

    public static <T> void save(Class<T> modelClass, List<T> models) {
        if (models == null) {
            return;
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(modelClass);
        for (T model : models) {
            adapter.save(model);
        }
        changed(modelClass);
    }

    public static <T> void insert(T model) {
        adapter(model).insert(model);
        changed(model.getClass());
    }

    public static <T> void update(T model) {
        adapter(model).update(model);
        changed(model.getClass());
    }

    public static <T> void delete(T model) {
        if (model == null) {
            return;
        }
        adapter(model).delete(model);
        changed(model.getClass());
    }

    public static <T> void delete(Class<T> modelClass, List<T> models) {
        if (models == null) {
            return;
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(modelClass);
        for (T model : models) {
            adapter.delete(model);
        }
        changed(modelClass);
    }

    public static <T> void deleteAll(Class<T> modelClass) {
        FlowManager.getDatabaseForTable(modelClass).getWritableDatabase()
                .execSQL("DELETE FROM `" + FlowManager.getTableName(modelClass).replace("`", "") + "`");
        changed(modelClass);
    }

    /**
     * 在数据库 databaseName 的一个事务里执行 action; action 抛出异常时回滚并抛出.
     */
    public static void transaction(String databaseName, Runnable action) {
        DatabaseWrapper database = FlowManager.getDatabase(databaseName).getWritableDatabase();
        database.beginTransaction();
        try {
            action.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> ModelAdapter<T> adapter(T model) {
        return (ModelAdapter<T>) FlowManager.getModelAdapter(model.getClass());
    }

    private static List<Object> flatten(Object model, Object[] more) {
        List<Object> out = new ArrayList<>();
        add(out, model);
        if (more != null) {
            for (Object item : more) {
                add(out, item);
            }
        }
        return out;
    }

    private static void add(List<Object> out, Object item) {
        if (item instanceof Collection) {
            for (Object element : (Collection<?>) item) {
                add(out, element);
            }
        } else if (item != null) {
            out.add(item);
        }
    }

    private static void changed(Class<?> modelClass) {
        // DBFlow quotes table names (`search_tag`); Query.from names them bare
        TRIGGERS.onNext(FlowManager.getTableName(modelClass).replace("`", ""));
        TRIGGERS.onNext(modelClass.getSimpleName());
    }

    /**
     * 一个表上的 SQL 查询, 订阅后先查一次, 表每次经 DbflowBrite 写入后再查.
     */
    public static final class Query<T> {

        private final String mDatabaseName;
        private final String mTable;
        private final Class<T> mModelClass;
        private String mSql;

        private Query(String databaseName, String table, Class<T> modelClass) {
            mDatabaseName = databaseName;
            mTable = table;
            mModelClass = modelClass;
        }

        public static <T> Query<T> from(String databaseName, String table, Class<T> modelClass) {
            return new Query<>(databaseName, table, modelClass);
        }

        public Query<T> sql(String sql) {
            mSql = sql;
            return this;
        }

        /**
         * 表变动时发出本查询, 由 {@link #asRows(Func1)} 取行.
         */
        public Observable<Query<T>> query() {
            return TRIGGERS.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String table) {
                    return mTable.equals(table);
                }
            }).startWith(mTable).map(new Func1<String, Query<T>>() {
                @Override
                public Query<T> call(String table) {
                    return Query.this;
                }
            });
        }

        /**
         * 执行查询, 每行由 mapper 转换, 全部行作为一次结果逐个发出.
         */
        public <R> Observable<R> asRows(Func1<Cursor, R> mapper) {
            List<R> rows = new ArrayList<>();
            Cursor cursor = run();
            try {
                while (cursor.moveToNext()) {
                    rows.add(mapper.call(cursor));
                }
            } finally {
                cursor.close();
            }
            return Observable.from(rows);
        }

        /**
         * 第一行对应的模型, 没有行时为 null.
         */
        public Observable<T> querySingle() {
            return query().map(new Func1<Query<T>, T>() {
                @Override
                public T call(Query<T> query) {
                    List<T> models = load(1);
                    return models.isEmpty() ? null : models.get(0);
                }
            });
        }

        /**
         * 全部行对应的模型.
         */
        public Observable<List<T>> queryModels() {
            return query().map(new Func1<Query<T>, List<T>>() {
                @Override
                public List<T> call(Query<T> query) {
                    return load(Integer.MAX_VALUE);
                }
            });
        }

        private List<T> load(int limit) {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(mModelClass);
            List<T> models = new ArrayList<>();
            Cursor cursor = run();
            try {
                while (models.size() < limit && cursor.moveToNext()) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    models.add(model);
                }
            } finally {
                cursor.close();
            }
            return models;
        }

        private Cursor run() {
            return FlowManager.getDatabase(mDatabaseName).getWritableDatabase().rawQuery(mSql, null);
        }
    }
}
