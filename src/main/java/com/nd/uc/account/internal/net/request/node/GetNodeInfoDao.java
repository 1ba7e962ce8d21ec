/*
 * Fetches one department's details, optionally with its tags, through a cached DAO. get fills
 * org_id, node_id and with_tag and calls the inherited get with the default detail data layer and
 * the caller's useCache flag. getEncrypt returns this DAO's own sensitive-field list instead of
 * the shared one.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.NodeInternal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取部门信息接口
 */
class GetNodeInfoDao extends CacheDao<NodeInternal> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // with_ext is fixed to true in the template, so custom info is always requested and no
        // argument controls it.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/organizations/${org_id}/orgnodes/${node_id}"
                        + "?with_tag=${with_tag}&with_ext=true")
                .withExpire(86400);
    }

    /**
     * 获取部门信息接口
     *
     * @param orgid    组织ID
     * @param nodeId   部门ID
     * @param withtag  是否需要请求部门 Tag
     * @param useCache 是否使用缓存
     * @return {@link NodeInternal}
     * @throws DaoException DaoException
     */
    NodeInternal get(final long orgid,
                     final long nodeId,
                     final boolean withtag,
                     boolean useCache)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgid);
        params.put("node_id", nodeId);
        // withtag becomes "true" or "false" for the ${with_tag} placeholder.
        params.put("with_tag", String.valueOf(withtag));
        return get(getDefaultDetailDataLayer(), params, useCache);
    }

    /**
     * 需要加密的敏感字段
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList(new String[]{"node_name", "ext_info"});

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }

    @Override
    protected String getResourceUri() {
        // Null because getDefaultDetailDefine sets the address.
        return null;
    }

}
