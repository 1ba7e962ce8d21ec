/*
 * Cached lookup of the ancestor node ids of one node within an organization, read through the
 * detail data layer with the URL and expiry defined here.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseIdList;

import java.util.HashMap;
import java.util.Map;

class GetAncestorNodeIdsWithinOrgDao extends CacheDao<ResponseIdList> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        // The ${org_id} and ${node_id} placeholders match the keys set in get, and
        // withExpire(86400) sets the lifetime of the cached entry.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/ancestor_nodes")
                .withExpire(86400);
    }


    ResponseIdList get(long orgId, long nodeId, boolean forceRefresh) throws DaoException{

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);

        // forceRefresh is handed to the cache layer unchanged; the request URL comes from
        // getDefaultDetailDefine.
        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Null because this DAO reads through the detail data source rather than a resource URI.
        return null;
    }
}
