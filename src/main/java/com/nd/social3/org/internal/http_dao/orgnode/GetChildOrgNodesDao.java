/*
 * Cached, paged lookup of the child nodes of one node, with optional tags, extension data and
 * total count.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeListWithCount;

import java.util.HashMap;
import java.util.Map;

class GetChildOrgNodesDao extends CacheDao<ResponseOrgNodeListWithCount> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The query names carry a leading dollar ($offset, $limit, $count) while the placeholders
        // do not. For example, offset 20, limit 10, withTag true, withExt false and withCount true
        // give "childnodes?with_ext=false&with_tag=true&$offset=20&$limit=10&$count=true".
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/childnodes?with_ext=${with_ext}&with_tag=${with_tag}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }


    /**
     * The flag order here is withTag, withExt, withCount; GetUserInfosWithinOrgNodeDao uses a
     * different order, so callers must match each signature.
     */
    ResponseOrgNodeListWithCount get(long orgId, long nodeId, int offset, int limit, boolean withTag, boolean withExt, boolean withCount, boolean forceRefresh)  throws DaoException{

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // offset and limit are stored as boxed integers, while the boolean flags below are stored
        // as strings.
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("with_tag", String.valueOf(withTag));
        params.put("with_ext", String.valueOf(withExt));
        params.put("count", String.valueOf(withCount));

        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Null because the request is defined by the detail data source above.
        return null;
    }
}
