/*
 * Asks the server how many nodes lie under a node, with descendant=true fixed in the API template,
 * and reduces the reply to an int. CountInfo holds the parsed count and is reused by
 * GetUserAmountDao for its own count reply.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取子节点数量
 * GET /nodes/{node_id}/actions/count?inst_id={inst_id}&descendant=true
 */
class GetChildrenNodeAmountDao extends CacheDao<GetChildrenNodeAmountDao.CountInfo> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/actions/count?inst_id=${inst_id}&descendant=true")
                .withExpire(86400);
    }

    int get(long inst_id, long node_id, boolean isUseCache) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        // The map fills ${inst_id} and ${node_id}. A null reply yields 0, so callers cannot tell
        // an empty node from a missing reply.
        CountInfo info = get(getDefaultDetailDataLayer(), params, isUseCache);
        if(info != null){
            return info.getCount();
        }
        return 0;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class CountInfo {

        /**
         * Stays 0 when the reply has no count key.
         */
        @JsonProperty("count")
        private int mCount;

        int getCount() {
            return mCount;
        }

    }

}
