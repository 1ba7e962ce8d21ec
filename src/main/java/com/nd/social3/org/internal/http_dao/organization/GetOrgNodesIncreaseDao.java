/*
 * Reads changed nodes of an organization tree with a plain GET, returning ResponseNodesIncrease.
 * All four parameters fill URL placeholders: org_id in the path, and update_time, limit and key in
 * the query.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.response.ResponseNodesIncrease;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织及其机构树形下的所有增量的节点信息.
 *
 */
class GetOrgNodesIncreaseDao extends RestDao<ResponseNodesIncrease> {
    /**
     * updateTime and limit go in as numbers, and key is put in as given, without encoding.
     */
    ResponseNodesIncrease get(long orgId, long updateTime, int limit,
                              String key) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("update_time", updateTime);
        params.put("limit", limit);
        params.put("key", key);

        return super.get(params);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/organizations/${org_id}/orgnodes/actions/increase?update_time=${update_time}&$limit=${limit}&key=${key}";
    }
}
