/*
 * Cached, paged lookup of the users directly listed under one node, with optional tags, extension
 * data and total count.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseUserListWithCount;

import java.util.HashMap;
import java.util.Map;

class GetUserInfosWithinOrgNodeDao extends CacheDao<ResponseUserListWithCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Uses the same $offset, $limit and $count query names as the child-node URL; every
        // placeholder matches a key set in get.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/users?with_ext=${with_ext}&with_tag=${with_tag}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    /**
     * The flag order here is withTag, withCount, withExt, unlike GetChildOrgNodesDao, so
     * positional callers must follow this signature exactly.
     */
    ResponseUserListWithCount get(long orgId, long nodeId, int offset, int limit, boolean withTag, boolean withCount, boolean withExt,boolean forceRefresh)
            throws DaoException{

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // offset and limit are kept as boxed integers, while the flags are converted to "true" or
        // "false" strings.
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("with_tag", String.valueOf(withTag));
        params.put("count", String.valueOf(withCount));
        params.put("with_ext", String.valueOf(withExt));

        // forceRefresh goes to the cache layer unchanged.
        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Null because the request is defined by the detail data source.
        return null;
    }
}
