/*
 * Serves organization node data through two routes: cache-backed data layers configured from URL
 * templates, and direct calls to the org manager of the account SDK. The list, detail and search
 * data layers fill placeholders such as org_id, node_id and the paging fields, and each is given
 * an expire value of 86400. The OrgNodeDao methods that take ids call the SDK directly, convert
 * its nodes to OrgNode and map SDK exceptions to DaoException, or to ResourceException for the
 * ancestor lookup. The overridden data-layer list and get report any DaoException with the trace
 * id before rethrowing it.
 */
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.List;
import java.util.Map;

/**
 * 企业组织服务
 *
 */
public final class OrgNodeCacheDao extends CacheDao<OrgNode> implements OrgNodeDao {

    @Override
    protected IDbInfo getSelfDbInfo() {
        // Cached data lives in the account-client cache database described by this constant.
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {

        return null;
    }

    @Override
    public Api getApi() {
        // The Api is looked up by the cache category and the OrgNode class name.
        return UcApiHelper.getUcApi("cache", OrgNode.class.getSimpleName());
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // Paged by __start and __count, and keyed and sorted by node_id.
        return super.getDefaultListDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/childnodeamounts?$offset=${__start}&$limit=${__count}")
                .withKeyField("node_id").withSortField("node_id")
                .withExpire(86400);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}")
                .withKeyField("node_id").withExpire(86400);
    }

    @Override
    public long getSubNodeAmount(long orgId, long parentNodeId) throws DaoException {
        try {
            // Calls the SDK with the descendant option set. SDK exceptions are converted to
            // DaoException.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(orgId, parentNodeId, OtherParamsBuilder.create().withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public long getUserAmount(long orgId, long parentNodeId) throws DaoException {
        try {
            // Same pattern as the node count, but counts users under the node with the descendant
            // option set.
            return NdUc.getIOrgManager().getCountOfUserWithinNode(orgId, parentNodeId, OtherParamsBuilder.create().withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    private ListDataLayer mSearchListDataLayer;

    /**
     * Built on first use and reused afterwards. Its template adds node_name as the search term.
     */
    public ListDataLayer getSearchListDataLayer() {
        if (mSearchListDataLayer == null) {
            mSearchListDataLayer = newListDataLayer(newListDefine()
                    .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/actions/search?name=${node_name}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("node_id").withSortField("node_id")
                    .withExpire(86400));
        }
        return mSearchListDataLayer;
    }

    public List<OrgNode> search(Map<String, Object> params, boolean forceRefresh) throws DaoException {
        // Goes through the overridden list below, so failures are reported before they reach the
        // caller.
        return list(getSearchListDataLayer(), params, forceRefresh);
    }

    @Override
    public void triggerSynchronize(long orgId) throws DaoException {
    }

    @Override
    public List<OrgNode> list(long orgId, long parentNodeId, int count, int offset) throws DaoException {
        try {
            // A count of -1 means the first 100 children: start 0, limit 100. Otherwise offset is
            // a page index; for example, count 20 and offset 3 give start 60 and limit 20.
            return ConvertUtil.nodes2OrgNodes(NdUc.getIOrgManager().getChildNodeInfos(orgId, parentNodeId,
                    count == -1 ? 0 : offset * count,
                    count == -1 ? 100 : count,
                    OtherParamsBuilder.create().withExt(true).withUserAmount(true).build()));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public List<OrgNode> search(String name, long orgId, long parentNodeId, int count, int offset) throws DaoException {
        try {
            // Searches by name under the parent node with the ext and descendant options set.
            return ConvertUtil.nodes2OrgNodes(NdUc.getIOrgManager().searchNodeWithinOrg(orgId, parentNodeId, name,
                    OtherParamsBuilder.create().withExt(true).withDescendant(true).build()));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public OrgNode get(long orgId, long nodeId) throws DaoException {
        try {
            // No extra parameters are passed for a single node lookup.
            return ConvertUtil.node2OrgNode(NdUc.getIOrgManager().getNodeInfo(orgId, nodeId, null));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    protected List<OrgNode> list(ListDataLayer<OrgNode> dataLayer, Map<String, Object> params, boolean forceRefresh) throws DaoException {
        try {
            return super.list(dataLayer, params, forceRefresh);
        } catch (DaoException e) {
            // Reports the failure with this DAO's trace id and rethrows the same exception, so
            // callers still see it.
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
    }

    @Override
    public OrgNode get(DetailDataLayer<OrgNode> dataLayer, Map<String, Object> params, boolean forceRefresh) throws DaoException {
        try {
            return super.get(dataLayer, params, forceRefresh);
        } catch (DaoException e) {
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
    }

    @Override
    public List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException {
        try {
            // Ancestor ids come straight from the SDK. Errors map to ResourceException, matching
            // this method's throws clause.
            return NdUc.getIOrgManager().getAncestorNodeIdsWithinOrg(orgId, nodeId, null);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2ResourceException(e);
        }
    }

}
