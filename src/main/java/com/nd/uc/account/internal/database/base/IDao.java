package com.nd.uc.account.internal.database.base;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据表的基本操作
 */
public interface IDao<T, ID> {

    T queryForId(ID id) throws SQLException;

    Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

    /**
     * 批量写入，列表为空时返回 false
     */
    boolean createOrUpdate(List<T> dataList) throws SQLException;

    int delete(T data) throws SQLException;

    int deleteById(ID id) throws SQLException;

    void deleteAll() throws SQLException;

    void deleteByColumn(String columnName, Object value) throws SQLException;
}
