/*
 * Fetches the ids of a node's ancestors as a plain list of Longs, using inst_id and node_id in the
 * query and the caller's cache flag.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取指定节点的上级节点id列表
 * GET /nodes/{node_id}/parent_nodes
 */
class GetParentsDao extends CacheDao<GetParentsDao.Result> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/parent_nodes?inst_id=${inst_id}")
                .withExpire(86400);
    }

    Result get(long inst_id, long node_id, boolean isUseCache) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        return get(getDefaultDetailDataLayer(), params, isUseCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Result {

        /**
         * contentAs makes each element a Long, so callers get boxed ids, and the list is null when
         * the reply has no items key.
         */
        @JsonProperty("items")
        @JsonDeserialize(contentAs = Long.class)
        private List<Long> mItems;

        List<Long> getItems() {
            return mItems;
        }
    }
}
