package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * The user DAO for an organization whose data is used locally. No local copy of the organization is
 * kept: lookups go to the server the way UserCacheDao's do, and hadSynchronize reports false, so
 * UCDaoFactory keeps handing out the plain DAO.
 */
public final class UserIncrementCacheDao extends CacheDao<User> implements UserDao {

    private final UserCacheDao mRemote = new UserCacheDao();

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("increment", User.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * 是否已同步了满足 filters 的本地数据
     */
    public boolean hadSynchronize(Map<String, Object> filters) {
        return false;
    }

    @Override
    public void triggerSynchronize(long timeThreshold) throws DaoException {
        // 不保存本地副本，无需同步
    }

    @Override
    public List<User> list(long orgId, long nodeId, int count, int page) throws DaoException {
        return mRemote.list(orgId, nodeId, count, page);
    }

    @Override
    public List<User> listAll(long orgId, int count, int page, boolean fromNet) throws DaoException {
        return mRemote.listAll(orgId, count, page, fromNet);
    }

    @Override
    public List<User> search(String key, int count, int page) throws DaoException {
        return mRemote.search(key, count, page);
    }

    @Override
    public List<User> search(String key, long orgId, long nodeId, int count, int page) throws DaoException {
        return mRemote.search(key, orgId, nodeId, count, page);
    }

    @Override
    public List<User> search(String key, String realm, long orgId, long nodeId, int count, int page) throws DaoException {
        return mRemote.search(key, realm, orgId, nodeId, count, page);
    }

    @Override
    public List<User> search(String key, String realm, long orgId, long nodeId, int count, int page,
                             Map<String, String> fields) throws DaoException {
        return mRemote.search(key, realm, orgId, nodeId, count, page, fields);
    }

    @Override
    public User get(long uid, String realm) throws DaoException {
        return mRemote.get(uid, realm);
    }

    @Override
    public User get(long uid, String realm, boolean force) throws DaoException {
        return mRemote.get(uid, realm, force);
    }

    @Override
    public List<User> getUserInfo(long[] uids, String realm) throws DaoException {
        return mRemote.getUserInfo(uids, realm);
    }

    @Override
    public void getUserInfo(long uid, String realm, boolean fromNet, IDataRetrieveListener<User> listener) {
        mRemote.getUserInfo(uid, realm, fromNet, listener);
    }

    @Override
    public User getUserDetailFromCache(long uid, String realm) {
        return mRemote.getUserDetailFromCache(uid, realm);
    }

    @Override
    public User setCurrentNode(long uid, long orgId, long nodeId) throws DaoException {
        return mRemote.setCurrentNode(uid, orgId, nodeId);
    }
}
