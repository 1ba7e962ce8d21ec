/*
 * Pages through the direct child departments of a node using the public endpoint that skips the
 * org view. get fills the path and paging placeholders. Unlike the other cached DAOs here, it also
 * passes an authentication header built for "current_user" to the inherited get.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过公开接口获取指定组织-部门下一层下级部门列表
 */
class GetChildNodePublicInfosDao extends CacheDao<ResponseNodeList> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // In "$offset=${offset}" only ${offset} is a placeholder, and the leading $ is part of the
        // query name. With offset 20 and limit 10, the query reads $offset=20&$limit=10.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/public/organizations/${org_id}/orgnodes/${node_id}/childnodes/without_org_view"
                        + "?$offset=${offset}&$limit=${limit}")
                .withExpire(86400);
    }

    /**
     * 通过公开接口获取指定组织-部门下一层下级部门列表
     *
     * @param orgId    指定组织ID
     * @param nodeId   指定部门ID
     * @param offset   偏移量
     * @param limit    限制返回个数
     * @param useCache 是否使用缓存
     * @return 指定组织-部门下一层下级部门列表
     * @throws DaoException 请求失败
     */
    ResponseNodeList get(long orgId, long nodeId, int offset, int limit, boolean useCache)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // offset and limit are boxed to Integer and are not range-checked here.
        params.put("offset", offset);
        params.put("limit", limit);
        // This four-argument get adds the header from AuthUtil, so the call depends on what that
        // helper returns for "current_user".
        return get(getDefaultDetailDataLayer(), params, useCache, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }

    /**
     * 指定敏感字段加密
     *
     * @return 在子类中Override，指定敏感字段
     */
    @Override
    public List<String> getEncrypt() {
        // Uses the shared Const.ENCRYPT_ITEMS list as the sensitive fields.
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
