/*
 * Wraps an ORMLite RuntimeExceptionDao so that each operation first checks whether a DAO was
 * supplied and, if not, returns null, 0, false or an empty status instead of calling through.
 * Subclasses use getDao() for their own queries and getDao(Class) to reach other tables through
 * the shared Database.
 */
package com.nd.social3.org.internal.database.core;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID> implements Dao<T, ID> {
	private static final String TAG = BaseDao.class.getSimpleName();
	private RuntimeExceptionDao<T, ID> dao;
	
	private Database mDatabase;

	protected RuntimeExceptionDao<T, ID> getDao() {
		return dao;
	}

	public BaseDao(RuntimeExceptionDao<T, ID> dao, Database database) {
		this.dao = dao;
		this.mDatabase = database;
	}

	/**
	 * 获得给定类的Dao对象，数据库为空时返回null
	 */
	protected RuntimeExceptionDao getDao(Class clazz) throws SQLException {
		if (mDatabase != null) {
			return mDatabase.createDao(clazz);
		}
		return null;
	}

	@Override
	public T queryForId(ID id) throws SQLException {
		return dao == null ? null : dao.queryForId(id);
	}

	@Override
	public int delete(T t) throws SQLException {
		return dao == null ? 0 : dao.delete(t);
	}

	@Override
	public int deleteById(ID id) throws SQLException {
		return dao == null ? 0 : dao.deleteById(id);
	}

	@Override
	public void deleteAll() throws SQLException {
		// A delete builder with no where clause removes every row of this DAO's table.
		if (dao == null) {return;}
		DeleteBuilder<T, ID> delete = dao.deleteBuilder();
		delete.delete();
	}
	@Override
	public com.j256.ormlite.dao.Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
		// With no DAO, the status reports not created, not updated and zero changed rows.
		return dao == null ? new com.j256.ormlite.dao.Dao.CreateOrUpdateStatus(false, false, 0) : dao.createOrUpdate(data);
	}

	@Override
	public boolean createOrUpdate(List<T> data) throws SQLException {
		// Returns false when there is nothing to write or no DAO, and true once each item has been
		// passed on. The per-item statuses are not kept.
		if (data == null || data.isEmpty() || dao == null) {
			return false;
		}
		
        for (T t : data) {
            // Goes through the single-item method, so a subclass override of it also applies to
            // list writes.
            createOrUpdate(t);
        }
		return true;
	}
}
