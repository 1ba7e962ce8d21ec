/*
 * Reads the number of users in one organization within an institution through a cached GET,
 * returning a ResponseCount. The descendant flag goes into the query as "true" or "false", and
 * needCache is passed to the cached read.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织内的人数.
 *
 */
class GetCountOfUserWithinOrgDao extends CacheDao<ResponseCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/organizations/${org_id}/users/actions/count?descendant=${descendant}")
                .withExpire(86400);
    }

    /**
     * groupId fills the org_id placeholder. descendant is turned into text with String.valueOf, so
     * true is sent as "true".
     */
    ResponseCount get(long instId, long groupId, boolean descendant,
                      boolean needCache) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("org_id", groupId);
        params.put("descendant", String.valueOf(descendant));
        return super.get(getDefaultDetailDataLayer(), params, needCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
