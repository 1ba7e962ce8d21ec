package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * The org node DAO for an organization whose data is used locally. No local copy is kept: lookups
 * go to the server the way OrgNodeCacheDao's do, and hadSynchronize reports false.
 */
public final class OrgNodeIncrementCacheDao extends CacheDao<OrgNode> implements OrgNodeDao {

    private final OrgNodeCacheDao mRemote = new OrgNodeCacheDao();

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("increment", OrgNode.class.getSimpleName());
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
    public void triggerSynchronize(long orgId) throws DaoException {
        // 不保存本地副本，无需同步
    }

    @Override
    public OrgNode get(long orgId, long nodeId) throws DaoException {
        return mRemote.get(orgId, nodeId);
    }

    @Override
    public List<OrgNode> list(long orgId, long parentNodeId, int count, int offset) throws DaoException {
        return mRemote.list(orgId, parentNodeId, count, offset);
    }

    @Override
    public List<OrgNode> search(String name, long orgId, long parentNodeId, int count, int offset) throws DaoException {
        return mRemote.search(name, orgId, parentNodeId, count, offset);
    }

    @Override
    public long getSubNodeAmount(long orgId, long parentNodeId) throws DaoException {
        return mRemote.getSubNodeAmount(orgId, parentNodeId);
    }

    @Override
    public long getUserAmount(long orgId, long parentNodeId) throws DaoException {
        return mRemote.getUserAmount(orgId, parentNodeId);
    }

    @Override
    public List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException {
        return mRemote.getAllParentNodes(orgId, nodeId);
    }
}
