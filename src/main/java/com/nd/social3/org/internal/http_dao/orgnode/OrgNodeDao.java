/*
 * Facade over the node DAOs in this package, which are package-private. Each method creates a
 * fresh DAO per call, forwards its arguments and then either returns the response whole or unwraps
 * it. Unwrapping follows different empty-result rules per method, and counts turn a null response
 * into 0. No fields exist, so calls carry no shared state.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.response.ResponseCount;
import com.nd.social3.org.internal.bean.response.ResponseIdList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeCountList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeListWithCount;
import com.nd.social3.org.internal.bean.response.ResponseUserListWithCount;

import java.util.ArrayList;
import java.util.List;

public class OrgNodeDao {


    /**
     * Returns the single node record as the DAO gives it, null included.
     */
    public OrgNodeInfoInternal getOrgNodeInfo(long orgId,long nodeId,boolean forceRefresh ) throws DaoException {

        GetOrgNodeInfoDao dao=new GetOrgNodeInfoDao();

        return dao.get(orgId,nodeId,forceRefresh);
    }

    /**
     * Returns null when the response, its items or the item list is empty, so callers never
     * receive an empty list. Otherwise the items are placed into a new ArrayList, which gives the
     * caller a List of the concrete type rather than a wildcard type.
     */
    public List<OrgNodeInfoInternal> getOrgNodeInfosByIds(long orgId,List<Long> orgNodeIds,boolean withExt) throws DaoException{

        GetOrgNodeInfosDao dao=new GetOrgNodeInfosDao();
        ResponseOrgNodeList nodeList=dao.get(orgId,orgNodeIds,withExt);

        if(nodeList!=null) {
            List<? extends OrgNodeInfoInternal> ndList = nodeList.getItems();
            if (ndList!=null && ndList.size()>0) {
                return new ArrayList<OrgNodeInfoInternal>(ndList);
            }
        }

        return null;
    }

    /**
     * Returns the paged response whole, so the caller can read both the items and any count.
     */
    public ResponseOrgNodeListWithCount getChildOrgNodes(long orgId, long parentNodeId, int offset, int limit, boolean withTag, boolean withExt, boolean withCount, boolean forceRefresh) throws DaoException {

        GetChildOrgNodesDao dao= new GetChildOrgNodesDao();

        return dao.get(orgId,parentNodeId,offset,limit,withTag,withExt,withCount,forceRefresh);
    }

    /**
     * Arguments are forwarded in the order withTag, withCount, withExt that the DAO expects.
     */
    public ResponseUserListWithCount getUserInfosWithinOrgNode(long orgId,long nodeId,int offset,int limit,boolean withTag,boolean withCount,boolean withExt,boolean forceRefresh) throws DaoException{

        GetUserInfosWithinOrgNodeDao dao=new GetUserInfosWithinOrgNodeDao();
        return dao.get(orgId,nodeId, offset, limit,withTag,withCount,withExt,forceRefresh);

    }

    /**
     * A null response yields 0, so a missing response and a zero count look the same.
     */
    public int getCountOfNodesWithinOrg(long orgId, long nodeId,boolean descendant,boolean forceRefresh) throws DaoException {

        GetCountOfNodeWithinOrgDao dao=new GetCountOfNodeWithinOrgDao();
        ResponseCount cnt=dao.get(orgId,nodeId,descendant,forceRefresh);
        if(cnt!=null){
            return cnt.getCount();
        }

        return 0;
    }

    /**
     * Returns the response's own id list only when it has at least one element; a null response,
     * null items or an empty list all yield null.
     */
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId,boolean forceRefresh) throws DaoException {

        GetAncestorNodeIdsWithinOrgDao dao=new GetAncestorNodeIdsWithinOrgDao();

        ResponseIdList idList=dao.get(orgId,nodeId,forceRefresh);

        if(idList!=null){

            List<Long> ndIdList=idList.getItems();
            if(ndIdList!=null && ndIdList.size()>0){
                return ndIdList;
            }
        }

        return null;
    }

    /**
     * Unlike the id lookup, null items give an empty list here and only a null response gives
     * null; non-null items are placed into a new ArrayList.
     */
    public List<OrgNodeInfoInternal> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean withExt,boolean forceRefresh) throws DaoException{

        GetAncestorNodeInfosWithinOrgDao dao=new GetAncestorNodeInfosWithinOrgDao();

        ResponseOrgNodeList response=dao.get(orgId,nodeId,withExt,forceRefresh);
        if(response!=null){
            List<? extends OrgNodeInfoInternal> items = response.getItems();
            return items != null ? new ArrayList<OrgNodeInfoInternal>(items) : new ArrayList<OrgNodeInfoInternal>();
        }

        return null;
    }

    /**
     * Same null-to-0 rule as the node count, applied to users; the capitalised name is the one
     * callers must use.
     */
    public int GetCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean descendant, boolean forceRefresh) throws DaoException {

        GetCountOfUsersWithinOrgNodeDao dao=new GetCountOfUsersWithinOrgNodeDao();
        ResponseCount cnt=dao.get(orgId,nodeId,descendant,forceRefresh);
        if(cnt!=null){
            return cnt.getCount();
        }

        return 0;
    }

    /**
     * Returns the batch response whole, null included; nodeIds become the body of a single POST.
     */
    public ResponseOrgNodeCountList GetCountsOfUserWithinOrgNode(long orgId,List<Long> nodeIds,boolean descendant) throws DaoException{

        GetCountsOfUserWithinOrgNodeDao dao=new GetCountsOfUserWithinOrgNodeDao();

        return dao.get(orgId,nodeIds,descendant);

    }

}
