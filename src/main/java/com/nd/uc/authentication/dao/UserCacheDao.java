package com.nd.uc.authentication.dao;

import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.authentication.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息，按用户 id 缓存一天
 */
public final class UserCacheDao extends CacheDao<User> {

    private static final IDbInfo DB_INFO = new IDbInfo() {
        @Override
        public String getModuleName() {
            return "com.nd.uc.authentication";
        }

        @Override
        public String getDbName() {
            return "uc_auth_cache";
        }
    };

    @Override
    public Api getApi() {
        return new Api("cache", "uc_auth_" + User.class.getSimpleName());
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${UCBaseUrlV10}users/${" + User.AUTH_ID + "}")
                .withKeyField(User.AUTH_ID).withExpire(86400);
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * 取用户信息
     *
     * @param force true 时从服务端取，否则可用缓存
     */
    public User get(long uid, boolean force) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put(User.AUTH_ID, uid);
        return get(params, force);
    }
}
