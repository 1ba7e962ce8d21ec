/*
 * Fetches one page of the users under a node as UserInfos, taking offset, limit and a flag for
 * whether the total count should come back. Items are read as UserInfoInternal, and the count
 * stays -1 when the reply has none.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.UserInfoInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /nodes/{node_id}/users
 */
class GetUserInfosDao extends CacheDao<GetUserInfosDao.UserInfos> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/users?$offset=${offset}&$limit=${limit}&$count=${count}&with_ext=${with_ext}")
                .withExpire(86400);
    }

    UserInfos get(long inst_id, long node_id, int offset, int limit, boolean isWithCount, boolean isUseCache) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        params.put("offset", offset);
        params.put("limit", limit);
        // String concatenation gives "true" or "false" for ${count}, while offset and limit stay
        // Integers.
        params.put("count", "" + isWithCount);
        return get(getDefaultDetailDataLayer(), params, isUseCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Holds the reply of the user-page request, where the -1 default of mCount marks a reply
     * without a count key.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class UserInfos {

        @JsonProperty("count")
        private int mCount = -1;

        @JsonProperty("items")
        @JsonDeserialize(contentAs = UserInfoInternal.class)
        private List<UserInfoInternal> mUserInfos;

        UserInfos() {
        }

        /**
         * Wraps a list the caller already holds, in which case the count stays -1.
         */
        UserInfos(List<UserInfoInternal> list) {
            this.mUserInfos = list;
        }

        int getCount() {
            return mCount;
        }

        List<UserInfoInternal> getUserInfos() {
            return mUserInfos;
        }
    }
}
