/*
 * Counts the users of one organization through a cached GET, with a flag that sets whether
 * descendants are included. The request map supplies the institution id, the organization id and
 * the descendant flag to the template.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;

import java.util.HashMap;
import java.util.Map;

class GetCountOfUserWithinOrgDao extends CacheDao<ResponseCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/users/actions/count"
                        + "?descendant=${descendant}")
                .withExpire(86400);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    ResponseCount get(long instId, long orgId, boolean descendant, boolean forceNet) throws DaoException{
        Map<String, Object> headers = new HashMap<>();
        headers.put("inst_id", instId);
        headers.put("org_id", orgId);
        headers.put("descendant", String.valueOf(descendant));

        // No authentication header is passed, unlike the child-organization DAOs.
        return get(getDefaultDetailDataLayer(), headers, forceNet);
    }
}
