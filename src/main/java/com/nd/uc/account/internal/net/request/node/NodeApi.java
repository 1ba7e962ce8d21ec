/*
 * Serves node lookups for the SDK by creating a new DAO object for each call, passing the
 * arguments straight through, and returning the typed response. Every method catches the DAO's
 * DaoException, logs its message under TAG and rethrows it as NdUcSdkException through
 * ExceptionUtil, so callers see only the SDK exception type. getNodeInfo is the one method that
 * routes its request through the degrade helper taken from NdUcDagger. getOrgInfosAndNodeInfos is
 * the one method that parses raw JSON itself, splitting a mixed list into organizations and nodes.
 * The class keeps no state between calls apart from its constant log tag.
 */
package com.nd.uc.account.internal.net.request.node;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithNodeIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeListWithCount;
import com.nd.uc.account.internal.bean.response.org.ResponseUserListWithCount;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 节点相关api
 * </p>
 */
public class NodeApi {
    /**
     * Log tag, equal to "NodeApi", used by every warning this class writes before rethrowing.
     */
    private static final String TAG = NodeApi.class.getSimpleName();

    /**
     * Fetches one node, optionally with its tags, and lets the caller decide through useDegrade
     * whether the degrade helper takes part in the request.
     */
    public NodeInternal getNodeInfo(final long orgId, final long nodeId, final boolean withTag,
                                    final boolean forceNet, final boolean useDegrade) throws NdUcSdkException {
        // The helper receives the useDegrade flag, the value 4 and a listener that supplies both
        // the real request and a mock result; this method returns whatever the helper returns.
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper().wrapperDegradeRequest(useDegrade, 4,
                new DegradeWrapper.OnDegradeRequestListener<NodeInternal>() {
                    @Override
                    public NodeInternal request() throws NdUcSdkException {
                        try {
                            // Real request: a new GetNodeInfoDao per call, with forceNet passed
                            // through so the caller controls whether the network is required.
                            return new GetNodeInfoDao().get(orgId, nodeId, withTag, forceNet);
                        } catch (DaoException e) {
                            Logger.w(TAG, e.getMessage());
                            // The conversion keeps the listener's contract of throwing only
                            // NdUcSdkException.
                            throw ExceptionUtil.daoException2NdUcSdkException(e);
                        }
                    }

                    @Override
                    public NodeInternal mockData() {
                        // Mock result: a NodeInternal built from nodeId alone, so none of the
                        // other node fields are filled.
                        return new NodeInternal(nodeId);
                    }
                });
    }

    /**
     * Batch lookup of nodes by id within one institution; the id list is handed to the DAO
     * unchanged.
     */
    public ResponseNodeList getNodeInfos(long instId, List<Long> nodeIds, boolean forceNet)
            throws NdUcSdkException {
        try {
            return new GetNodeInfosDao().get(instId, nodeIds, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Fetches a batch of ids that may mix organizations and nodes, and returns them as a Pair
     * whose first list holds organizations and whose second list holds nodes, in the order the
     * response lists them.
     */
    public Pair<List<OrgInternal>, List<NodeInternal>> getOrgInfosAndNodeInfos(long instId, List<Long> nodeIds, boolean forceNet)
            throws NdUcSdkException {
        try {
            String response = new GetOrgInfosAndNodeInfosDao().get(instId, nodeIds, forceNet);
            // An empty or null response body yields null rather than a Pair of empty lists, so
            // callers must check for null.
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            Pair<List<OrgInternal>, List<NodeInternal>> result =
                    new Pair<>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());
            // A body without an "items" array, or one that is not valid JSON, throws
            // JSONException, which the catch below turns into NdUcSdkException.
            JSONArray arr = new JSONObject(response).getJSONArray("items");
            for (int i = 0; i < arr.length(); i++) {
                // 用int型的is_org字段区分组织和节点
                int isOrgObj = arr.getJSONObject(i).getInt("is_org");
                // An item with is_org 0 becomes a node, and an item with is_org 1 becomes an
                // organization; any other value is skipped. For example, items with is_org 1, 0
                // and 2 give one organization, one node and nothing for the third item.
                if (0 == isOrgObj){
                    // getString(i) turns the item back into JSON text, because json2pojo maps from
                    // a string rather than from a JSONObject.
                    NodeInternal node = JsonUtils.json2pojo(arr.getString(i), NodeInternal.class);
                    result.second.add(node);
                } else if (1 == isOrgObj){
                    OrgInternal org = JsonUtils.json2pojo(arr.getString(i),OrgInternal.class);
                    result.first.add(org);
                }
            }
            return result;
        } catch (DaoException | JSONException | IOException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Pages through the direct children of a node, using offset and limit, with flags that select
     * tags, relations, extension data, a status filter and whether a total count is included.
     */
    public ResponseNodeListWithCount getChildNodes(long instId, long nodeId, int offset, int limit,
                                                   boolean withTag, boolean withRelation, String status,
                                                   boolean count, boolean withExt, boolean forceNet)
            throws NdUcSdkException {
        try {
            return new GetChildNodesDao().get(instId, nodeId, offset, limit, withTag, withRelation, status,
                    count, withExt, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Pages through the users inside one node, with a status filter and optional tags, relations
     * and a total count.
     */
    public ResponseUserListWithCount getUserInfosWithinNode(long instId, long nodeId, int offset, int limit,
                                                            String status, boolean withTag,
                                                            boolean withRelation, boolean count,
                                                            boolean forceNet) throws NdUcSdkException {
        try {
            return new GetUserInfosWithinNodeDao().get(instId, nodeId, offset, limit, status, withRelation, withTag,
                    count, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Returns the number of nodes in an organization; descendant is passed through to the DAO
     * unchanged.
     */
    public ResponseCount getCountOfNodesWithinOrg(long instId, long orgId, boolean descendant, boolean forceNet)
            throws NdUcSdkException {
        try {
            return new GetCountOfNodeWithinOrgDao().get(instId, orgId, descendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Returns only the ids of the ancestor nodes for an organization, rather than full node
     * records.
     */
    public ResponseIdList getAncestorNodeIdsWithinOrg(long instId, long orgId, boolean forceNet)
            throws NdUcSdkException {
        try {
            return new GetAncestorNodeIdsWithinOrgDao().get(instId, orgId, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Same ancestor query as above, but returns full node records, with extension data when
     * withExt is true.
     */
    public ResponseNodeList getAncestorOrgNodeInfosWithinOrg(long instId, long orgId, boolean withExt,
                                                             boolean forceNet)
            throws NdUcSdkException {
        try {
            return new GetAncestorNodeInfosWithinOrgDao().get(instId, orgId, withExt, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseCount GetCountOfUsersWithinNode(long instId, long nodeId, boolean descendant, boolean forceNet)
            throws NdUcSdkException {
        try {
            // Counts the users in a single node; use getCountsOfUserWithinNode when several nodes
            // are needed.
            return new GetCountOfUsersWithinNodeDao().get(instId, nodeId, descendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Batch count of users for many nodes at once; unlike the single-node count it takes no
     * forceNet argument and passes none to its DAO.
     */
    public ResponseCountWithNodeIdList getCountsOfUserWithinNode(long instId, List<Long> nodeIdList, boolean descendant)
            throws NdUcSdkException {
        try {
            return new GetCountsOfUserWithinNodeDao().get(instId, nodeIdList, descendant);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Pages through the public information of a node's children; it has no forceNet or filter
     * flags, only paging and the count switch.
     */
    public ResponseNodeList getChildNodePublicInfos(long instId, long nodeId, int offset, int limit,
                                                    boolean count)throws NdUcSdkException {
        try {
            return new GetChildNodePublicInfosDao().get(instId, nodeId, offset, limit, count);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Clears the detail caches of the child-node, users-in-node and public child-node DAOs,
     * calling each one through a new instance.
     */
    public void clearInstitutionDataCache(Map<String, Object> bizMetaParams) throws NdUcSdkException {
        new GetChildNodePublicInfosDao().clearDetailCache();
        new GetUserInfosWithinNodeDao().clearDetailCache();
        new GetChildNodesDao().clearDetailCache();
    }
}
