/*
 * Fetches full records for a department's ancestor nodes within an organization, optionally
 * including each node's custom fields. get turns its arguments into template parameters and calls
 * the inherited get with the default detail data layer. The caller's useCache choice decides
 * whether cached data is reused.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetAncestorNodeInfosWithinOrgDao extends CacheDao<ResponseNodeList> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}/orgnodes/${node_id}/ancestor_nodeinfos?with_ext=${with_ext}")
                .withExpire(86400);
    }

    /**
     * @param orgId    指定组织ID
     * @param nodeId   指定部门ID
     * @param withExt  是否需要节点自定义信息
     * @param useCache 是否使用缓存
     * @return 返回祖先节点信息集合
     * @throws DaoException 请求失败
     */
    ResponseNodeList get(long orgId, long nodeId, boolean withExt, boolean useCache)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // String.valueOf turns the boolean into "true" or "false", the text form the with_ext
        // query value takes.
        params.put("with_ext", String.valueOf(withExt));
        return get(getDefaultDetailDataLayer(), params, useCache);
    }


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
