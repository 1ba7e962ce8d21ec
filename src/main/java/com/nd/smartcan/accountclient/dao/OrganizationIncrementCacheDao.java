package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The organization DAO for an organization whose data is used locally. No local copy is kept:
 * lookups go to the server the way OrganizationCacheDao's do, and synchronizing does nothing.
 */
public final class OrganizationIncrementCacheDao extends CacheDao<Organization> implements OrganizationDao {

    private final OrganizationCacheDao mRemote = new OrganizationCacheDao();

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("increment", Organization.class.getSimpleName());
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
     * 同步组织数据到本地（不保存本地副本，无需同步）
     */
    public void triggerSynchronize(long orgId) throws DaoException {
    }

    @Override
    public Organization get(long orgId) throws DaoException {
        return mRemote.get(orgId);
    }

    @Override
    public long getSubNodeAmount(long orgId) throws DaoException {
        return mRemote.getSubNodeAmount(orgId);
    }

    @Override
    public long getUserAmount(long orgId) throws DaoException {
        return mRemote.getUserAmount(orgId);
    }
}
