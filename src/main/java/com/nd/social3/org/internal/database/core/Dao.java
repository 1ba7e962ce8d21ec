package com.nd.social3.org.internal.database.core;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据库表的基本操作
 */
public interface Dao<T, ID> {
	T queryForId(ID id) throws SQLException;

	int delete(T t) throws SQLException;

	int deleteById(ID id) throws SQLException;

	/**
	 * 删除表中所有记录
	 */
	void deleteAll() throws SQLException;

	com.j256.ormlite.dao.Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

	boolean createOrUpdate(List<T> data) throws SQLException;
}
