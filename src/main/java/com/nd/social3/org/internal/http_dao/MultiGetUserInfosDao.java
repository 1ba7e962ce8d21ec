/*
 * Fetches several users in one POST to the batch users endpoint and reads the response items into
 * a UserInfoList. with_ext is fixed to false in the URL, so custom fields are never requested
 * here.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.UserInfoInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * provide sdk inner to get user info by POST
 *
 */
class MultiGetUserInfosDao extends RestDao<MultiGetUserInfosDao.UserInfoList> {

    /**
     * The map holding user_ids is passed as the request body and the template map is null, since
     * the URL has no per-call placeholder.
     */
    UserInfoList multiGet(long instId, List<Long> userIds) throws
            DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("user_ids", userIds);
        String url = getResourceUri();
        return post(url, params, null, UserInfoList.class);
    }

    @Override
    protected String getResourceUri() {

        return "${OrgBaseUrl}/users/actions/batch?with_ext=false";
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    static class UserInfoList {
        @JsonProperty(value = "items")
        @JsonDeserialize(contentAs = UserInfoInternal.class)
        private List<UserInfoInternal> mUserInfos;

        UserInfoList() {
        }

        UserInfoList(List<UserInfoInternal> userInfos) {
            mUserInfos = userInfos;
        }

        List<UserInfoInternal> getUserInfos() {
            return mUserInfos;
        }
    }
}
