/*
 * Fetches one node's full_data record, which holds a dentry id and a session string, through the
 * CacheDao base. Unlike the other DAOs here, get takes no cache flag from its caller and always
 * passes true. The expiry set in getDefaultDetailDefine applies to this request like the others.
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
 *  GET /nodes/{node_id}/full_data
 */
public class GetFullDataDao extends CacheDao<GetFullDataDao.Result> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/full_data")
                .withExpire(86400);
    }

    Result get(long inst_id, long node_id) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        return get(getDefaultDetailDataLayer(), params, true);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }


    /**
     * Both fields stay null when their keys are missing from the reply, and unknown keys are
     * ignored.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {
        @JsonProperty("dentry_id")
        private String dentryId;
        @JsonProperty("session")
        private String session;

        public String getDentryId() {
            return dentryId;
        }

        public String getSession() {
            return session;
        }
    }
}
