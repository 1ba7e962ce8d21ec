/*
 * Fetches info for several nodes in one POST to the batch nodes endpoint. multiGet puts the node
 * ids in a Param body, sends with_ext as a template value, and reads the reply into a Result. The
 * Result keeps the returned nodes from items apart from the ids listed under fail_items. Both
 * nested classes are bound by Jackson through their annotated fields only, because getter and
 * setter detection is turned off.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.NodeInfoInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取节点信息的接口
 */
class MultiGetNodeInfosDao extends RestDao<MultiGetNodeInfosDao.Result> {

    /**
     * Only with_ext goes into the template map. The node ids travel in the Param body, not in the
     * URL.
     */
    Result multiGet(long instId, Param param, boolean withCustomizeFields) throws
            DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("with_ext", withCustomizeFields);
        String url = getResourceUri();
        return post(url, param, params, Result.class);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/nodes/actions/batch?with_ext=${with_ext}";
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    static class Param {
        @JsonProperty(value = "node_ids")
        @JsonDeserialize(contentAs = Long.class)
        private List<Long> mNodeIds;

        @JsonIgnore
        List<Long> getNodeIds() {
            return mNodeIds;
        }

        Param(List<Long> nodeIds) {
            mNodeIds = nodeIds;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    static class Result {

        @JsonProperty(value = "items")
        @JsonDeserialize(contentAs = NodeInfoInternal.class)
        private List<NodeInfoInternal> mNodeInfos;

        /**
         * These are the ids the response lists under fail_items. They are kept apart from items so
         * callers can tell which requested nodes came back as failures.
         */
        @JsonProperty(value = "fail_items")
        @JsonDeserialize(contentAs = Long.class)
        private List<Long> mFailedNodeIds;

        List<NodeInfoInternal> getNodeInfos() {
            return mNodeInfos;
        }

        List<Long> getFailedNodeIds() {
            return mFailedNodeIds;
        }
    }
}
