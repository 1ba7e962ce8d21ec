/*
 * Fetches the chain of ancestor nodes for one node, read into the same NodeTree shape used for
 * child lists, with with_ext fixed to false in the template.
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取指定节点的往上级的节点树，直到根节点。获取节点的详细信息时不带ext（自定义属性）信息
 * GET /nodes/{node_id}/parent_nodeinfos
 */
class GetParentNodeInfosDao extends CacheDao<GetChildNodesDao.NodeTree> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/parent_nodeinfos?inst_id=${inst_id}&with_ext=false")
                .withExpire(86400);
    }

    GetChildNodesDao.NodeTree get(long inst_id, long node_id) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        // This overload passes no cache flag and no header, so the base class's handling applies.
        return get(getDefaultDetailDataLayer(), params);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
