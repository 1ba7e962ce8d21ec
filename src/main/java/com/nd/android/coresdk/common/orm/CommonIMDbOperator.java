/*
 * Generic base for table access objects. A subclass fixes T; the constructor resolves T's class by
 * reflection and takes the table name from its Table annotation. saveOrUpdate, delete, deleteAll
 * and deleteByBuilder schedule their work on the IO scheduler and return at once. Queries,
 * saveOrUpdateWithoutTransaction, dropTable and execNonQuery run on the calling thread. Each
 * DbException is caught and logged under the subclass's simple name, so callers get no signal of
 * failure: queries then return an empty list or null.
 */
package com.nd.android.coresdk.common.orm;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CommonIMDbOperator<T> {
    /**
     * Assigned by createDb(); a subclass overrides createDb to work against a different database.
     */
    protected DbUtils mDbUtils;
    /**
     * Passed to every DbUtils call except deleteAll; it stays empty when T has no Table
     * annotation.
     */
    protected String mTableName = "";
    private final Class<T> mTypicalClass;

    @SuppressWarnings("unchecked")
    protected CommonIMDbOperator() {
        // createDb is called from the base constructor, so an override runs before the subclass's
        // own field initializers and must not rely on them.
        createDb();
        // T is resolved from the runtime subclass, not from this generic base; the result is
        // dereferenced on the next line, so it must not be null.
        mTypicalClass = (Class<T>) ReflectUtils.getTypicalClass(this.getClass());
        if (mTypicalClass.isAnnotationPresent(Table.class)) {
            mTableName = mTypicalClass.getAnnotation(Table.class).name();
        }
    }

    protected void createDb() {/*default*/
        mDbUtils = IMDbUtils.createDefaultIM();
    }

    public void saveOrUpdate(final T t) {
        if (t == null) {
            return;
        }
        // Fire-and-forget: the write runs later on the IO scheduler, so a read made right after
        // this call may not see it, and onCompleted is sent whether or not the save failed.
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    mDbUtils.saveOrUpdate(t, mTableName);
                } catch (DbException e) {
                    onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    public void saveOrUpdateWithoutTransaction(final T t) {
        if (t == null) {
            return;
        }
        // Unlike saveOrUpdate, this runs on the caller's thread and has finished when the method
        // returns.
        try {
            mDbUtils.saveOrUpdateWithNoTransaction(t, mTableName);
        } catch (DbException e) {
            onError(e);
        }
    }

    public List<T> findBySelector(Selector selector) {
        List<T> result = new ArrayList<>();
        // A null selector yields an empty list here, whereas findAll treats null as a request for
        // every row.
        if (selector == null) {
            return result;
        }
        try {
            List<T> list = mDbUtils.findAll(selector, mTableName);
            if (list != null) {
                // Copying into a new ArrayList gives the caller a non-null, modifiable list even
                // when DbUtils returns null or throws.
                result.addAll(list);
            }
        } catch (DbException e) {
            onError(e);
        }
        return result;
    }

    public T findFirstBySelector(Selector selector) {
        T firstObject = null;
        // Null comes back for a null selector, for a DbException, and whenever findFirst itself
        // returns null; the caller cannot tell these cases apart.
        if (selector == null) {
            return firstObject;
        }
        try {
            firstObject = mDbUtils.findFirst(selector, mTableName);
        } catch (DbException e) {
            onError(e);
        }
        return firstObject;
    }

    /**
     * 查询所有数据
     *
     * @param selector Selector 为Null时查询全部
     */
    public List<T> findAll(Selector selector) {
        List<T> result = new ArrayList<>();
        List<T> list = null;
        try {
            if (selector == null) {
                list = mDbUtils.findAll(mTypicalClass, mTableName);
            } else {
                list = mDbUtils.findAll(selector, mTableName);
            }
        } catch (DbException e) {
            onError(e);
        }
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    public void delete(final T t) {
        if (t == null) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    mDbUtils.delete(t, mTableName);
                } catch (DbException e) {
                    onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    public void deleteAll(final List<T> data) {
        // An empty list returns without scheduling anything.
        if (ArrayUtils.isEmpty(data)) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // The table name is not passed to this call, unlike the other delete methods.
                    mDbUtils.deleteAll(data);
                } catch (DbException e) {
                    onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * 根据条件进行删除
     *
     * @param builder {@link WhereBuilder}删除条件，不能为Null
     */
    protected void deleteByBuilder(final WhereBuilder builder) {
        // The early return means this path never runs a delete with a null condition; within this
        // class, only dropTable does that.
        if (builder == null) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    mDbUtils.delete(mTypicalClass, builder, mTableName);
                } catch (DbException e) {
                    onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * 移除表格
     *
     * @return 是否成功
     */
    public boolean dropTable() {
        try {
            // Table.remove runs first; if the table still exists afterwards, all of its rows are
            // deleted with a null condition, and the method reports true in both cases.
            com.nd.android.coresdk.common.orm.frame.table.Table.remove(mDbUtils, mTypicalClass, mTableName);
            if (mDbUtils.tableIsExist(mTypicalClass, mTableName)) {
                mDbUtils.delete(mTypicalClass, null, mTableName);
            }
            return true;
        } catch (DbException e) {
            onError(e);
        }
        return false;
    }

    /**
     * 执行非Select的语句
     */
    public void execNonQuery(String sql) {
        try {
            mDbUtils.execNonQuery(sql);
        } catch (DbException e) {
            onError(e);
        }
    }

    private void onError(Exception e) {
        if (e == null) {
            return;
        }
        // The concrete subclass's name tags the log entry, so the failing table operator can be
        // identified.
        ErrorUtils.logger(getClass().getSimpleName(), e);
    }
}
