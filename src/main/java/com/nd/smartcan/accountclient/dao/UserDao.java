package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * 用户数据访问，由 UCDaoFactory 按是否使用本地同步数据给出实现
 */
public interface UserDao {

    List<User> list(long orgId, long nodeId, int count, int page) throws DaoException;

    List<User> listAll(long orgId, int count, int page, boolean fromNet) throws DaoException;

    List<User> search(String key, int count, int page) throws DaoException;

    List<User> search(String key, long orgId, long nodeId, int count, int page) throws DaoException;

    List<User> search(String key, String realm, long orgId, long nodeId, int count, int page) throws DaoException;

    List<User> search(String key, String realm, long orgId, long nodeId, int count, int page,
                      Map<String, String> fields) throws DaoException;

    User get(long uid, String realm) throws DaoException;

    User get(long uid, String realm, boolean force) throws DaoException;

    List<User> getUserInfo(long[] uids, String realm) throws DaoException;

    void getUserInfo(long uid, String realm, boolean fromNet, IDataRetrieveListener<User> listener);

    User getUserDetailFromCache(long uid, String realm);

    User setCurrentNode(long uid, long orgId, long nodeId) throws DaoException;

    void triggerSynchronize(long timeThreshold) throws DaoException;
}
