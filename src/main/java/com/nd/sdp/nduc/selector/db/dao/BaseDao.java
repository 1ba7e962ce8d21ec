/*
 * Base DAO wrapping an OrmLite `RuntimeExceptionDao`, with single-row calls passed straight
 * through. `createOrUpdate(List)` and `deleteMany` run a whole list inside one savepoint on the
 * table's read-write connection. Autocommit is turned off during the loop and the savepoint is
 * committed at the end. `endBatch` always runs afterward: it rolls back if the commit was not
 * reached, restores the previous autocommit mode and releases the connection. The loops call the
 * single-row `createOrUpdate` and `delete`, so subclass overrides of those apply inside a batch.
 */
package com.nd.sdp.nduc.selector.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

public abstract class BaseDao<T, ID> implements IDao<T, ID> {
    private static final String TAG = BaseDao.class.getSimpleName();

    /**
     * Shared with subclasses, which build their own queries on it.
     */
    protected final RuntimeExceptionDao<T, ID> mDao;

    public BaseDao(RuntimeExceptionDao<T, ID> dao) {
        this.mDao = dao;
    }

    public RuntimeExceptionDao<T, ID> getDao() {
        return mDao;
    }

    @Override
    public T queryForId(ID tid) throws SQLException {
        return mDao.queryForId(tid);
    }


    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T t) throws SQLException {
        return mDao.createOrUpdate(t);
    }

    @Override
    public boolean createOrUpdate(List<T> listT) throws SQLException {
        // A null or empty list returns false without touching the database.
        if (null == listT || listT.size() == 0) {
            return false;
        }
        DatabaseConnection connection = mDao.getConnectionSource().getReadWriteConnection(mDao.getTableName());
        Savepoint savepoint = null;
        // Defaults to true, so if `isAutoCommit` throws, `endBatch` still leaves autocommit on.
        boolean autoCommit = true;
        boolean committed = false;
        try {
            autoCommit = connection.isAutoCommit();
            // Savepoint name includes the list's hash code, e.g. `create_or_update_` followed by
            // that number.
            savepoint = connection.setSavePoint("create_or_update_" + listT.hashCode());
            // With autocommit off, every row in the loop belongs to one transaction up to the
            // commit.
            mDao.setAutoCommit(connection, false);
            for (T t : listT) {
                createOrUpdate(t);
            }
            connection.commit(savepoint);
            // Set only after a successful commit; any exception before this makes `endBatch` roll
            // back.
            committed = true;
        } finally {
            endBatch(connection, savepoint, committed, autoCommit);
        }
        // Failures do not return false; they propagate as exceptions after cleanup.
        return true;
    }

    public boolean deleteMany(List<T> listT) throws SQLException {
        if (null == listT || listT.size() == 0) {
            return false;
        }
        DatabaseConnection connection = mDao.getConnectionSource().getReadWriteConnection(mDao.getTableName());
        Savepoint savepoint = null;
        boolean autoCommit = true;
        boolean committed = false;
        try {
            autoCommit = connection.isAutoCommit();
            savepoint = connection.setSavePoint("delete_many" + listT.hashCode());
            mDao.setAutoCommit(connection, false);
            for (T t : listT) {
                delete(t);
            }
            connection.commit(savepoint);
            committed = true;
        } finally {
            endBatch(connection, savepoint, committed, autoCommit);
        }
        return true;
    }

    /**
     * The nested `finally` blocks restore autocommit and release the connection even if rollback
     * throws.
     */
    private void endBatch(DatabaseConnection connection, Savepoint savepoint, boolean committed,
                          boolean autoCommit) throws SQLException {
        try {
            // A null savepoint means `setSavePoint` never succeeded, so there is nothing to roll
            // back to.
            if (!committed && savepoint != null) {
                connection.rollback(savepoint);
            }
        } finally {
            try {
                mDao.setAutoCommit(connection, autoCommit);
            } finally {
                mDao.getConnectionSource().releaseConnection(connection);
            }
        }
    }

    @Override
    public int delete(T t) throws SQLException {
        return mDao.delete(t);
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        return mDao.deleteById(id);
    }

    @Override
    public void deleteAll() throws SQLException {
        // A delete builder with no where clause removes every row in the table.
        mDao.deleteBuilder().delete();
    }

}
