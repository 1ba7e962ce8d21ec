/*
 * Counts the departments below a node in an organization, with descendant choosing whether deeper
 * levels are included. get sends descendant as "true"/"false". It then delegates to the inherited
 * get with the default detail data layer and the caller's cache choice.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取指定部门下下级子孙部门数
 */
class GetCountOfNodeWithinOrgDao extends CacheDao<ResponseCount> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The path identifies the node, and descendant is the only query value.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}/orgnodes/${node_id}/actions/count"
                        + "?descendant=${descendant}")
                .withExpire(86400);
    }

    /**
     * 获取指定部门下下级子孙部门数
     *
     * @param orgId      指定组织ID
     * @param nodeId     指定部门ID
     * @param descendant 是否需要包含子孙部门数
     * @param useCache   是否需要使用缓存
     * @return 指定部门下下级子孙部门数
     * @throws DaoException 请求失败
     */
    ResponseCount get(final long orgId, final long nodeId, final boolean descendant, boolean useCache)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // String.valueOf gives "true" or "false" for the ${descendant} placeholder.
        params.put("descendant", String.valueOf(descendant));
        return get(getDefaultDetailDataLayer(), params, useCache);
    }

    @Override
    protected String getResourceUri() {
        // Null because the address comes from getDefaultDetailDefine.
        return null;
    }

}
