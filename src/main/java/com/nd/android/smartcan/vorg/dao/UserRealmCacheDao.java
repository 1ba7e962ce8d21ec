/*
 * Fetches one user with realm information from the current virtual organization through the
 * CacheDao detail data layer. get fills the detail template's user_id, v_org_id and realm
 * placeholders from a map and lets the framework decide between cache and network using isForceDB.
 */
package com.nd.android.smartcan.vorg.dao;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.model.UserRealm;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 带realm信息的用户对应的缓存DAO。
 */
public final class UserRealmCacheDao extends CacheDao<UserRealm> {

    private static final String TAG = "UserCacheDao";

    public UserRealmCacheDao() {
    }

    public UserRealmCacheDao(String realm) {
        super(realm);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/users/${user_id}?realm=${realm}")
                .withKeyField("user_id")
                .withExpire(24 * 60 * 60);
    }

    public UserRealm get(long userId, String realm, boolean isForceDB) throws DaoException {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId);
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId());
        params.put("realm", realm);
        // Uses the default detail layer built from getDefaultDetailDefine, so the map keys must
        // match that template's placeholders.
        return super.get(this.getDefaultDetailDataLayer(), params, isForceDB);
    }

    @Override
    public Api getApi() {
        // Cache Api keyed by "cache" and "UserRealm".
        return UcApiHelper.getUcApi("cache", UserRealm.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
