/*
 * Loads one node's details as a NodeInfoInternal through the CacheDao base, with the caller
 * choosing whether ext data comes back and whether the cache flag is set.
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.NodeInfoInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取单个节点信息
 * GET /nodes/{node_id}
 */
class GetNodeInfoDao extends CacheDao<NodeInfoInternal> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}?with_ext=${with_ext}")
                .withExpire(86400);
    }

    NodeInfoInternal get(long inst_id, long node_id, boolean isUseCache, boolean with_ext) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        // The flag is turned into the string "true" or "false" before it fills ${with_ext}.
        params.put("with_ext", String.valueOf(with_ext));
        return get(getDefaultDetailDataLayer(), params, isUseCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
