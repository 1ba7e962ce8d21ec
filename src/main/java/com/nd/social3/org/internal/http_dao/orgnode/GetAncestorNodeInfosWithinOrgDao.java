/*
 * Cached lookup of the ancestor node records of one node, with or without extension data, through
 * the detail data layer.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeList;

import java.util.HashMap;
import java.util.Map;

class GetAncestorNodeInfosWithinOrgDao extends CacheDao<ResponseOrgNodeList> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        // The template has three placeholders, and each matches a key set in get; the expiry value
        // of 86400 is the same as in the other cached node DAOs.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/ancestor_nodeinfos?with_ext=${with_ext}")
                .withExpire(86400);
    }


    ResponseOrgNodeList get(long orgId, long nodeId, boolean withExt, boolean forceRefresh) throws DaoException{

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // Passed as "true" or "false", and the text fills ${with_ext} in the query string.
        params.put("with_ext", String.valueOf(withExt));

        // forceRefresh is forwarded to the cache layer without change.
        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Unused by this class's requests, which go through the detail data source instead.
        return null;
    }
}
