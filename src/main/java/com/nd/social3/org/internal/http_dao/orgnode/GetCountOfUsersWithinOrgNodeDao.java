/*
 * Cached count of the users under one node of an organization, with a descendant flag forwarded to
 * the server.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseCount;

import java.util.HashMap;
import java.util.Map;

class  GetCountOfUsersWithinOrgNodeDao extends CacheDao<ResponseCount> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Differs from the node count URL only by the /users segment; the placeholders match the
        // three keys set in get.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/users/actions/count?descendant=${descendant}")
                .withExpire(86400);
    }


    ResponseCount get(long orgId, long nodeId, boolean descendant, boolean forceRefresh) throws DaoException{

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // String form "true" or "false" fills ${descendant} in the query string.
        params.put("descendant", String.valueOf(descendant));

        // forceRefresh goes to the cache layer unchanged, and a null result is left for the caller
        // to handle.
        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Null because requests are built from the detail data source above.
        return null;
    }
}
