/*
 * Cached count of the nodes under one node of an organization; the descendant flag selects what
 * the server counts.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseCount;

import java.util.HashMap;
import java.util.Map;

class GetCountOfNodeWithinOrgDao extends CacheDao<ResponseCount>{

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // ${descendant} is filled from the "true" or "false" string set in get, and org_id and
        // node_id fill the path.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/actions/count?descendant=${descendant}")
                .withExpire(86400);
    }


    ResponseCount get(long orgId, long nodeId, boolean descendant, boolean forceRefresh) throws DaoException{

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        params.put("descendant", String.valueOf(descendant));

        // forceRefresh is passed to the cache layer unchanged.
        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Null because the count is read through the detail data source, not a resource URI.
        return null;
    }
}
