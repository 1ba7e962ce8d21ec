/*
 * Serves org-node data for the current virtual organization. Child listing and single-node detail
 * call the NdUc org manager directly and convert its Node beans to OrgNode, turning
 * NdUcSdkException into DaoException. Sub-node counts, per-node user counts for a positive org id,
 * and parent chains are passed to a plain UC OrgNodeCacheDao held by this instance. Name search
 * and the whole-virtual-org user count go through the CacheDao data layer instead. That layer
 * fills the ${...} URL templates from a parameter map, and the search layer is built once on first
 * use and then reused.
 */
package com.nd.android.smartcan.vorg.dao;

import android.net.Uri;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.model.UserAmount;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VORG下，OrgNode对应的缓存DAO。
 */
public final class OrgNodeCacheDao extends CacheDao<OrgNode> implements OrgNodeDao {


    /**
     * Delegate created with each instance; it answers getSubNodeAmount, getAllParentNodes and
     * getUserAmount when orgId is positive.
     */
    private com.nd.smartcan.accountclient.dao.OrgNodeCacheDao mUCOrgNodeCacheDao = new com.nd.smartcan.accountclient.dao.OrgNodeCacheDao();

    /**
     * 获取默认的列表数据源定义。
     *
     * @return 默认的列表数据源定义
     */
    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // Child-node list template keyed and sorted by node_id; the expire value is 24 * 60 * 60 =
        // 86400.
        return super.getDefaultListDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}/childnodes?user_id=${user_id}&$offset=${__start}&$limit=${__count}")
                .withKeyField("node_id")
                .withSortField("node_id")
                .withExpire(24 * 60 * 60);
    }


    /**
     * 获取默认的明细数据源定义。
     *
     * @return 默认的明细数据源定义
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Single-node template keyed by node_id with the same 86400 expire value; get(long, long)
        // below reads through the SDK rather than this define.
        return super.getDefaultDetailDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}")
                .withKeyField("node_id")
                .withExpire(24 * 60 * 60);
    }

    /**
     * Stays null until getSearchListDataLayer first runs, then holds the one search layer for this
     * DAO.
     */
    private ListDataLayer mSearchListDataLayer;

    /**
     * Builds the search data layer once; its template takes node_name, v_org_id, org_id and
     * node_id from the parameter map given to search(Map, boolean).
     */
    private ListDataLayer getSearchListDataLayer() {
        if (mSearchListDataLayer == null) {
            mSearchListDataLayer = newListDataLayer(newListDefine()
                    .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}/childnodes/actions/search?name=${node_name}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("node_id")
                    .withSortField("node_id")
                    .withExpire(24 * 60 * 60)
            );
        }

        return mSearchListDataLayer;
    }


    @Override
    public long getSubNodeAmount(long orgId, long nodeId) throws DaoException {
        return mUCOrgNodeCacheDao.getSubNodeAmount(orgId, nodeId);
    }

    @Override
    public long getUserAmount(long orgId, long nodeId) throws DaoException {
        // A non-positive orgId selects the whole-virtual-org count over REST. For example, orgId 0
        // goes to the private getUserAmount(), while orgId 5 goes to the UC delegate with nodeId.
        return orgId <= 0 ? getUserAmount() : mUCOrgNodeCacheDao.getUserAmount(orgId, nodeId);
    }

    public List<OrgNode> search(Map<String, Object> params, boolean forceNet) throws DaoException {
        // Runs the lazily built search layer with the caller's map; forceNet is handed to the
        // framework list call unchanged.
        return this.list(getSearchListDataLayer(), params, forceNet);
    }


    @Override
    public List<OrgNode> list(long orgId, long nodeId, int pageSize, int pageNum) throws DaoException {
        // Collects the SDK Node beans from one or more pages before a single conversion at the
        // end.
        List<Node> uid = new ArrayList<>();
        List<Node> pageData;
        // A pageSize of -1 means fetch every child in batches of 100. With 250 children, the calls
        // start at offsets 0, 100 and 200, and the third returns 50 (< 100), which ends the loop.
        // With exactly 200 children, a third call at offset 200 comes back empty and breaks.
        if (pageSize == -1) {
            int offset = 0;
            int limit = 100;
            do {
                try {
                    pageData = NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, offset, limit, null);
                } catch (NdUcSdkException e) {
                    throw ConvertUtil.ndUcException2DaoException(e);
                }
                if (pageData == null || pageData.isEmpty()) {
                    break;
                }
                uid.addAll(pageData);
                if (pageData.size() < limit) {
                    break;
                }
                // Advances by the number actually returned, so the next request starts just after
                // the last node received.
                offset += pageData.size();
            } while (true);
        } else {
            try {
                // pageNum acts as a zero-based page index: pageSize 20 with pageNum 2 asks for
                // offset 40, limit 20.
                pageData = NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, pageSize * pageNum, pageSize, null);
            } catch (NdUcSdkException e) {
                throw ConvertUtil.ndUcException2DaoException(e);
            }
            if (pageData == null || pageData.isEmpty()) {
                // A null or empty page gives a new empty list without going through ConvertUtil.
                return new ArrayList<>();
            }
            uid.addAll(pageData);
        }

        return ConvertUtil.nodes2OrgNodes(uid);
    }

    @Override
    public List<OrgNode> search(String nodeName, long orgId, long nodeId, int pageSize, int pageNum) throws DaoException {
        // Fills the search template's placeholders; the name is URI-encoded before it becomes the
        // name query value, and the search is run with forceNet false.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("__count", pageSize);
        params.put("__page", pageNum);
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId());    // 虚拟组织ID，必须加
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        params.put("node_name", Uri.encode(nodeName));

        return this.search(params, false);
    }


    @Override
    public OrgNode get(long orgId, long nodeId) throws DaoException {
        try {
            // The trailing null is the SDK's optional extra-parameter argument; the converted node
            // is returned as is.
            return ConvertUtil.node2OrgNode(NdUc.getIOrgManager().getNodeInfo(orgId, nodeId, null));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }


    @Override
    public List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException {
        return mUCOrgNodeCacheDao.getAllParentNodes(orgId, nodeId);
    }

    /**
     * No synchronization is done for virtual-org nodes; the call returns immediately.
     */
    @Override
    public void triggerSynchronize(long orgId) throws DaoException {
    }


    /**
     * Counts users across the current virtual organization for the current UC user, reading the
     * amount field of the UserAmount that the framework get maps from the response.
     */
    private long getUserAmount() throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId());    // 虚拟组织ID，必须加
        params.put("user_id", UCManager.getInstance().getCurrentUserId());

        UserAmount userAmount = get("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/visual_nodes/users/amount?user_id=${user_id}", params, UserAmount.class);
        return userAmount.getUserAmount();
    }

    @Override
    public Api getApi() {
        // Cache Api is looked up by the "cache" group and the simple class name "OrgNode".
        return UcApiHelper.getUcApi("cache", OrgNode.class.getSimpleName());

    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        // Uses the shared UC cache database rather than one of its own.
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
