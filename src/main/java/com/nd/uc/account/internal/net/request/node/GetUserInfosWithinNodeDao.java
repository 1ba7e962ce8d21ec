/*
 * Pages through the users of one department, with options for tags, custom info and a total count,
 * and lets the caller bypass cached data. get builds a map whose keys match each template
 * placeholder. It passes the map, the default detail data layer and useCache to the inherited get.
 * getEncrypt marks the shared Const.ENCRYPT_ITEMS fields as sensitive.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseUserListWithCount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取部门下用户信息
 */
class GetUserInfosWithinNodeDao extends CacheDao<ResponseUserListWithCount> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The template mixes path placeholders (org_id, node_id) with seven query ones. The paging
        // names carry a literal $ prefix, so offset 0 and limit 50 yield $offset=0&$limit=50.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}/orgnodes/${node_id}/users"
                        + "?with_ext=${with_ext}"
                        + "&with_tag=${with_tag}"
                        + "&tags=${tags}"
                        + "&$offset=${offset}"
                        + "&$limit=${limit}"
                        + "&$count=${count}")
                .withExpire(86400);
    }

    /**
     * 分页获取部门下用户信息
     *
     * @param orgId    组织id
     * @param nodeId   部门id
     * @param offset   偏移量
     * @param limit    限制返回个数
     * @param tags     指定tag值
     * @param withTag  获取列表是否携带与该列表相关联的tag数据
     * @param withExt  是否需要自定义信息
     * @param count    是否需要返回总数
     * @param useCache 是否使用缓存
     * @return 分页获取部门下用户
     * @throws DaoException 请求失败
     */
    ResponseUserListWithCount get(long orgId, long nodeId, int offset, int limit, String tags,
                                  boolean withTag, boolean withExt, boolean count, boolean useCache)
            throws DaoException {
        // The argument order (offset, limit, tags, withTag, withExt, count) differs from
        // GetChildNodesDao's get, so the two cannot be called the same way by position.
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        params.put("offset", offset);
        params.put("limit", limit);
        // tags is put as given, without a null or empty check.
        params.put("tags", tags);
        // Booleans are sent as "true"/"false" strings, while offset and limit stay boxed integers.
        params.put("with_tag", String.valueOf(withTag));
        params.put("count", String.valueOf(count));
        params.put("with_ext", String.valueOf(withExt));
        // Passing the default detail data layer ties the call to the template above, and useCache
        // is forwarded unchanged.
        return get(getDefaultDetailDataLayer(), params, useCache);
    }

    /**
     * 指定敏感字段加密
     *
     * @return 在子类中Override，指定敏感字段
     */
    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        // Null because getDefaultDetailDefine supplies the address.
        return null;
    }
}
