/*
 * Fetches the ids of an organization's ancestor organizations through a cached GET. The
 * institution and organization ids are put into a map whose keys match the ${...} placeholders of
 * the API template.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;

import java.util.HashMap;
import java.util.Map;

class GetAncestorOrgIdsDao extends CacheDao<ResponseIdList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The only URL template in this class is the one defined here; getResourceUri below
        // returns null.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/ancestor_orgs")
                .withExpire(86400);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    ResponseIdList get(long instId, long orgId, boolean forceNet) throws DaoException{
        Map<String, Object> headers = new HashMap<>();
        headers.put("inst_id", instId);
        headers.put("org_id", orgId);
        // forceNet is passed on to the cached get unchanged.
        return get(getDefaultDetailDataLayer(), headers, forceNet);
    }
}
