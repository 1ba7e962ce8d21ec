/*
 * Fetches one page of a node's child nodes as a GetChildNodesDao.NodeTree, which GetChildNodesDao
 * then fills with node details. The short get fixes with_ext to false, and the long one lets
 * callers choose it. Paging uses offset and limit, and count asks the server to include the total.
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取节点下所有子节点
 * GET /nodes/{node_id}/childnodes
 */
class GetNodeTreesDao extends CacheDao<GetChildNodesDao.NodeTree> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The paging keys carry a literal $ before each placeholder, so offset 20 and limit 10
        // give $offset=20&$limit=10.
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/childnodes?inst_id=${inst_id}&with_ext=${with_ext}&user_amount=${user_amount}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    GetChildNodesDao.NodeTree get(long inst_id, long node_id, int offset, int limit, boolean withCount, boolean isUseCache) throws DaoException {
        return get(inst_id, node_id, offset, limit, withCount, isUseCache, false);
    }

    /**
     * Booleans are turned into the strings "true" or "false" before templating. user_amount is
     * always sent as "false"; with_ext follows isWithExt.
     */
    GetChildNodesDao.NodeTree get(long inst_id, long node_id, int offset, int limit, boolean withCount, boolean isUseCache, boolean isWithExt) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        // offset and limit go in as Integers, not strings; only the booleans are converted.
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("count", String.valueOf(withCount));
        //默认为false.表示获取子节点信息中是否要带上用户数
        params.put("user_amount", String.valueOf(false));
        params.put("with_ext", String.valueOf(isWithExt));
        return get(getDefaultDetailDataLayer(), params, isUseCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
