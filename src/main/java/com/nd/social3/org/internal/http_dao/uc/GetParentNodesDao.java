/*
 * Fetches the ids of an organization node's parent nodes from a cached REST endpoint. get puts
 * org_id and node_id into the argument map that fills the API template from
 * getDefaultDetailDefine, then calls CacheDao.get with the caller's refresh flag. The reply's ids
 * array binds to ParentNodes, a type that GetParentNodesInVirtualOrgDao also reuses.
 */
package com.nd.social3.org.internal.http_dao.uc;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetParentNodesDao extends CacheDao<GetParentNodesDao.ParentNodes> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/parents")
                .withExpire(86400);
    }

    public ParentNodes get(long orgId, long nodeId, boolean isRefresh) throws DaoException {
        Map<String, Object> args = new HashMap<>();

        args.put("org_id", orgId);
        args.put("node_id", nodeId);

        return super.get(getDefaultDetailDataLayer(), args, isRefresh);
    }

    /**
     * Returns null because the request address comes from the API template in
     * getDefaultDetailDefine.
     */
    @Override
    protected String getResourceUri() {
        return null;
    }


    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
            , setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParentNodes {

        /**
         * This is the only bound field, since getter and setter detection is off. If the reply has
         * no ids, getParentNodes returns null rather than an empty list.
         */
        @JsonProperty("ids")
        private List<Long> parentNodes;

        public ParentNodes() {
        }

        public ParentNodes(List<Long> parentNodes) {
            this.parentNodes = parentNodes;
        }

        public List<Long> getParentNodes() {
            return parentNodes;
        }


    }
}
