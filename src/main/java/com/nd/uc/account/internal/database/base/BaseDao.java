/*
 * Adapts an ORMLite RuntimeExceptionDao to the IDao interface and passes single-row reads, writes
 * and deletes straight to the wrapped dao in mDao. The list form of createOrUpdate opens a
 * read-write connection and turns off auto-commit. It then writes each item through the
 * single-item overload and commits under one savepoint, so the whole list is stored or none of it
 * is. Subclasses use mDao directly to build their own queries.
 */
package com.nd.uc.account.internal.database.base;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.nd.uc.account.internal.util.CollectionsUtil;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

/**
 * 对应的ormlite-core的Dao层
 */
public abstract class BaseDao<T,ID> implements IDao<T,ID> {

    private static final String TAG = BaseDao.class.getSimpleName();
    /**
     * The wrapped dao. A RuntimeExceptionDao reports database errors as unchecked exceptions
     * rather than SQLException.
     */
    protected final RuntimeExceptionDao<T, ID> mDao;

    public BaseDao(RuntimeExceptionDao<T, ID> dao){
        this.mDao = dao;
    }

    public RuntimeExceptionDao<T, ID> getDao(){
        return mDao;
    }

    @Override
    public T queryForId(ID id) throws SQLException {
        return mDao.queryForId(id);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        return mDao.createOrUpdate(data);
    }

    @Override
    public boolean createOrUpdate(List<T> dataList) throws SQLException {
        // Null or empty input returns false without opening a connection.
        if(CollectionsUtil.isEmpty(dataList)){
            return  false;
        }

        // The connection is taken for this table so that every row below goes through the same
        // connection and transaction.
        DatabaseConnection connection = mDao.getConnectionSource().getReadWriteConnection(mDao.getTableName());
        // The current auto-commit mode is saved so the finally block can put it back whatever
        // happens.
        boolean autoCommit = connection.isAutoCommit();
        Savepoint save = connection.setSavePoint("create_or_update_" + dataList.hashCode());
        boolean committed = false;
        try {
            // With auto-commit off, the rows are not committed one at a time; the commit below
            // applies to all of them at once.
            mDao.setAutoCommit(connection,false);
            for(T data : dataList){
                // Goes through the single-item overload, so each row is inserted or updated by its
                // id.
                createOrUpdate(data);
            }
            connection.commit(save);
            committed = true;
        } finally {
            // a failed write rolls the batch back; auto-commit is restored and the connection released
            if(!committed){
                connection.rollback(save);
            }
            mDao.setAutoCommit(connection,autoCommit);
            mDao.getConnectionSource().releaseConnection(connection);
        }
        // True is returned only after the commit; any failure leaves the method by its exception.
        return  true;
    }

    @Override
    public int delete(T data) throws SQLException {
        return mDao.delete(data);
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        return mDao.deleteById(id);
    }

    @Override
    public void deleteAll() throws SQLException {
        // The delete builder has no where clause, so every row in the table is removed.
        DeleteBuilder deleteBuilder = mDao.deleteBuilder();
        deleteBuilder.delete();
    }

    @Override
    public void deleteByColumn(String columnName, Object value) throws SQLException {
        DeleteBuilder deleteBuilder = mDao.deleteBuilder();
        // Removes only rows whose column equals the value exactly.
        Where where = deleteBuilder.where();
        where.eq(columnName, value);
        deleteBuilder.delete();
    }
}
