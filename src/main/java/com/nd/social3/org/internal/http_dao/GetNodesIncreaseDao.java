/*
 * Requests the nodes changed under a node since an update time, in batches of up to limit. It maps
 * the reply into DbBeanNodeInfo rows plus a key string. Unlike the cached DAOs here, it extends
 * RestDao and sets its URL template through getResourceUri, so get calls super.get directly with
 * the filled parameter map.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /nodes/{node_id}/actions/increase 增量获取组织架构
 */
public class GetNodesIncreaseDao extends RestDao<GetNodesIncreaseDao.Result> {

    Result get(long instId, long nodeId, long updateTime, int limit, String key) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", instId);
        params.put("node_id", nodeId);
        params.put("update_time", updateTime);
        params.put("limit", limit);
        // key goes into the map as given and fills ${key}, while the reply carries its own key in
        // Result.
        params.put("key", key);

        return super.get(params);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/nodes/${node_id}/actions/increase?update_time=${update_time}&$limit=${limit}&key=${key}";
    }


    /**
     * Items deserialize as DbBeanNodeInfo, and both fields stay null if their keys are absent.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result{

        @JsonProperty("items")
        @JsonDeserialize(contentAs = DbBeanNodeInfo.class)
        private List<DbBeanNodeInfo> mDbBeanNodeInfos;

        @JsonProperty("key")
        private String mKey;

        public List<DbBeanNodeInfo> getDbBeanNodeInfos() {
            return mDbBeanNodeInfos;
        }

        public String getKey() {
            return mKey;
        }
    }

}
