/*
 * Returns how many users belong to one department, optionally including users of its descendant
 * departments. get maps orgid, nodeId and descendant onto the template placeholders. It delegates
 * to the inherited get with the default detail data layer, and isUseCache lets the caller skip
 * cached data. GetCountsOfUserWithinNodeDao does the same count for many nodes in one request.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取指定部门下用户数
 */
class GetCountOfUsersWithinNodeDao extends CacheDao<ResponseCount> {
    /**
     * 默认Dao数据，基于REST
     *
     * @return CacheDao的默认请求
     * @see com.nd.smartcan.frame.dao.CacheDao#getDefaultDetailDefine()
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Same node path as the department count, with /users inserted before /actions/count.
        // descendant is again the only query value.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}/orgnodes/${node_id}/users/actions/count"
                        + "?descendant=${descendant}")
                .withExpire(86400);
    }

    /**
     * @param orgid      组织id
     * @param nodeId     部门id
     * @param descendant 是否需要包含子孙部门
     * @param isUseCache 是否使用缓存
     * @return 部门下用户数
     * @throws DaoException 请求失败
     */
    ResponseCount get(final long orgid,
                      final long nodeId,
                      final boolean descendant,
                      boolean isUseCache)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // The parameter is named orgid, but the key must stay "org_id" to match the template.
        params.put("org_id", orgid);
        params.put("node_id", nodeId);
        // Sent as the text "true" or "false".
        params.put("descendant", String.valueOf(descendant));
        return get(getDefaultDetailDataLayer(), params, isUseCache);
    }

    /**
     * 请求地址由 {@link #getDefaultDetailDefine()} 指定
     *
     * @return null
     */
    @Override
    protected String getResourceUri() {
        return null;
    }

}
