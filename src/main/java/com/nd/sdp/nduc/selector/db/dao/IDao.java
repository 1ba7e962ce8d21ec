package com.nd.sdp.nduc.selector.db.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据库表的基本操作
 */
public interface IDao<T, ID> {
    T queryForId(ID tid) throws SQLException;

    Dao.CreateOrUpdateStatus createOrUpdate(T t) throws SQLException;

    boolean createOrUpdate(List<T> listT) throws SQLException;

    int delete(T t) throws SQLException;

    int deleteById(ID id) throws SQLException;

    void deleteAll() throws SQLException;
}
