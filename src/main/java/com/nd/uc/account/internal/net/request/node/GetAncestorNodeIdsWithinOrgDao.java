/*
 * Fetches the ids of the ancestor nodes of one department inside an organization, optionally
 * reusing cached results. get fills the ${org_id} and ${node_id} path placeholders. It then calls
 * the inherited get with the default detail data layer and the caller's useCache flag.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取指定组织下指定部门的祖先节点ID集合
 */
class GetAncestorNodeIdsWithinOrgDao extends CacheDao<ResponseIdList> {


    /**
     * The template has no query string, so both values go into the path.
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}"
                        + "/orgnodes/${node_id}"
                        + "/ancestor_nodes"
                )
                .withExpire(86400);
    }

    /**
     * 获取指定组织下指定部门的祖先节点ID集合
     *
     * @param orgId    指定组织ID
     * @param nodeId   指定部门ID
     * @param useCache 是否使用缓存
     * @return 祖先节点ID集合
     * @throws DaoException 请求失败
     */
    ResponseIdList get(long orgId, long nodeId, boolean useCache) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // Both ids are boxed to Long. The key names must stay "org_id" and "node_id" to match the
        // template.
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        return get(getDefaultDetailDataLayer(), params, useCache);
    }

    /**
     * 指定敏感字段加密
     *
     * @return 在子类中Override，指定敏感字段
     */
    @Override
    public List<String> getEncrypt() {
        // Shares the common Const.ENCRYPT_ITEMS list rather than defining fields specific to this
        // DAO.
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        // Null because the request address is set by getDefaultDetailDefine.
        return null;
    }
}
