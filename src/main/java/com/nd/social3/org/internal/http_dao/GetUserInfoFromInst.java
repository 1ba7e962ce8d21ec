/*
 * Loads one user's details as a UserInfoInternal by user id, always asking for ext data by fixing
 * with_ext to the string "true".
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.UserInfoInternal;

import java.util.HashMap;
import java.util.Map;

/**
 *  GET /users/{user_id}
 */
class GetUserInfoFromInst extends CacheDao<UserInfoInternal> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/users/${user_id}?with_ext=${with_ext}")
                .withExpire(86400);
    }

    UserInfoInternal get(long user_id, boolean isUseCache) throws DaoException {
        // No inst_id is set, so the request depends only on user_id and the cache flag.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("with_ext", "true");
        return get(getDefaultDetailDataLayer(), params, isUseCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
