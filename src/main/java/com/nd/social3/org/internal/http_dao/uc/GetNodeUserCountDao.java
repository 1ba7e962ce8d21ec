/*
 * Fetches how many users are currently under one organization node, from a cached REST endpoint.
 * get fills the org_id and node_id placeholders of the API template set in getDefaultDetailDefine,
 * then passes them to CacheDao.get along with the caller's refresh flag. The JSON reply is bound
 * to NodeUserCount.
 */
package com.nd.social3.org.internal.http_dao.uc;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class GetNodeUserCountDao extends CacheDao<GetNodeUserCountDao.NodeUserCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/current/users/action/amount")
                .withExpire(86400);
    }

    /**
     * The map keys must match the ${org_id} and ${node_id} placeholders in the API template.
     * isRefresh is passed on unchanged.
     */
    public NodeUserCount get(long orgId, long nodeId, boolean isRefresh) throws DaoException {
        Map<String, Object> args = new HashMap<>();

        args.put("org_id", orgId);
        args.put("node_id", nodeId);

        return super.get(getDefaultDetailDataLayer(), args, isRefresh);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }


    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
            , setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NodeUserCount {

        /**
         * Getter and setter detection is off, so this annotated field is the only thing Jackson
         * binds. When user_amount is absent from the reply, the count stays 0.
         */
        @JsonProperty("user_amount")
        private long mUserCount;

        public NodeUserCount() {
        }

        public NodeUserCount(long count) {
            mUserCount = count;
        }

        public long getUserCount() {
            return mUserCount;
        }
    }
}
