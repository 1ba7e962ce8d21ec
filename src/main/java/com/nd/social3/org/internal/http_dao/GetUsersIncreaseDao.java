/*
 * Requests, over REST, the users of one organisation node that changed after a given update time,
 * capped by a limit and sent with a key, and maps the JSON reply into a Result. get fills a map
 * whose keys name the placeholders of the URI template and passes it to the inherited get, which
 * returns the parsed Result.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.data.DbBeanUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetUsersIncreaseDao extends RestDao<GetUsersIncreaseDao.Result> {

    Result get(long lInstId, long nodeId, long updateTime, int limit, String key, boolean isWithExt) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", lInstId);
        params.put("node_id", nodeId);
        params.put("update_time", updateTime);
        params.put("limit", limit);
        params.put("key", key);
        params.put("with_ext", isWithExt);
        return super.get(params);
    }

    @Override
    protected String getResourceUri() {
        // The node, update time, limit, key and extension flag come from the map built in get;
        // OrgBaseUrl is not among those entries.
        return "${OrgBaseUrl}/nodes/${node_id}/users/increase?update_time=${update_time}&$limit=${limit}&key=${key}&with_ext=${with_ext}";
    }

    /**
     * With getter and setter detection off, Jackson fills the private fields directly, and unknown
     * reply properties are skipped rather than failing.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {
        /**
         * Each element of the reply's items array is read as a DbBeanUserInfo.
         */
        @JsonProperty("items")
        @JsonDeserialize(contentAs = DbBeanUserInfo.class)
        private List<DbBeanUserInfo> mDbBeanUserInfos;
        @JsonProperty("key")
        private String mKey;

        public List<DbBeanUserInfo> getDbBeanUserInfos() {
            return mDbBeanUserInfos;
        }

        public String getKey() {
            return mKey;
        }
    }

}
