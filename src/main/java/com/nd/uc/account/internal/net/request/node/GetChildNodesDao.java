/*
 * Pages through the direct child departments of a node, with switches for member counts, tags,
 * custom info and a total count. get converts each switch to "true"/"false" text. It then passes
 * the map and the caller's useCache flag to the inherited get with the default detail data layer.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeListWithCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取指定组织-部门下一层下级部门列表
 */
class GetChildNodesDao extends CacheDao<ResponseNodeListWithCount> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The template has nine placeholders: org_id and node_id in the path and seven in the
        // query. Each key put below must match one of them by name. The paging names keep a
        // literal $ prefix.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}/orgnodes/${node_id}/childnodes"
                        + "?with_ext=${with_ext}&with_tag=${with_tag}&tags=${tags}&user_amount=${user_amount}"
                        + "&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    /**
     * 获取指定组织-部门下一层下级部门列表
     *
     * @param orgId      指定组织ID
     * @param nodeId     指定部门ID
     * @param offset     偏移量
     * @param limit      限制返回个数
     * @param userAmount 是否需要部门人数
     * @param withTag    是否需要返回tag
     * @param tags       指定tag值
     * @param withExt    是否需要节点自定义信息
     * @param count      是否需要返回总数
     * @param useCache   是否需要使用之前的缓存
     * @return 指定组织-部门下一层下级部门列表
     * @throws DaoException 请求失败
     */
    ResponseNodeListWithCount get(long orgId,
                                  long nodeId,
                                  int offset,
                                  int limit,
                                  boolean userAmount,
                                  boolean withTag,
                                  String tags,
                                  boolean withExt,
                                  boolean count,
                                  boolean useCache)
            throws DaoException {

        // The argument order (userAmount, withTag, tags, withExt, count) differs from the query
        // order in the URL. Callers must follow the signature, not the template.
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        params.put("offset", offset);
        params.put("limit", limit);
        // Boolean flags are sent as "true"/"false" strings, while the ids, offset and limit stay
        // boxed numbers.
        params.put("user_amount", String.valueOf(userAmount));
        params.put("with_tag", String.valueOf(withTag));
        params.put("with_ext", String.valueOf(withExt));
        // tags is put as given, with no null or empty check here. It is the only string argument.
        params.put("tags", tags);
        params.put("count", String.valueOf(count));
        return get(getDefaultDetailDataLayer(), params, useCache);
    }

    @Override
    protected String getResourceUri() {
        // Null because getDefaultDetailDefine supplies the request address.
        return null;
    }
}
