/*
 * Searches node names under a root node through a cached GET and returns the matching tree as a
 * GetChildNodesDao.NodeTree. get fills the node_id, name and with_ext placeholders of the template
 * set in getDefaultDetailDefine. It reads through the default detail data layer, passing
 * isNeedReadCache on to the cached read.
 */
package com.nd.social3.org.internal.http_dao;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 节点名称查找.
 */
class SearchNodesDao extends CacheDao<GetChildNodesDao.NodeTree> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/actions/search?name=${name}&with_ext=${with_ext}")
                .withExpire(86400);
    }

    GetChildNodesDao.NodeTree get(long instId, long rootId, String name,
                                  boolean onlyOnePath, int deep, int level,
                                  boolean withCustomizedFields, boolean isNeedReadCache) throws DaoException {
        // The name is percent-encoded before it enters the query, so characters like spaces or &
        // cannot break it; for example "a b" becomes "a%20b".
        name = Uri.encode(name);

        Map<String, Object> params = new HashMap<>();
        params.put("node_id", rootId);
        params.put("name", name);
        params.put("with_ext", withCustomizedFields);

        return super.get(getDefaultDetailDataLayer(), params, isNeedReadCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
