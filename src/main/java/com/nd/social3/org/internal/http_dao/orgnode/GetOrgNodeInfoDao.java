/*
 * Cached lookup of a single node record, always requested with extension data.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;

import java.util.HashMap;
import java.util.Map;

class GetOrgNodeInfoDao extends CacheDao<OrgNodeInfoInternal>{

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        // with_ext is fixed to true in the URL, so get supplies only org_id and node_id.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}?with_ext=true")
                .withExpire(86400);
    }


    OrgNodeInfoInternal get(long orgId, long nodeId, boolean forceRefresh) throws DaoException {

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);

        // forceRefresh is forwarded to the cache layer unchanged.
        return this.get(this.getDefaultDetailDataLayer(), params, forceRefresh);
    }


    @Override
    protected String getResourceUri() {
        // Null because the request comes from the detail data source.
        return null;
    }
}
