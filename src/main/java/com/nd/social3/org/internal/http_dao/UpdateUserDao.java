/*
 * Updates a user with PATCH requests on that user's resource. Each public method builds only the
 * fields it changes: updateNickName sends nick_name and updateExtInfo sends an ext_info map.
 * updateSignature nests personal_signature inside ext_info by going through updateExtInfo. Every
 * path ends in update, which fills user_id in the URL and reads the reply as UserInfoInternal.
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.bean.ValidInfoInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新用户信息。.
 *
 */
class UpdateUserDao extends RestDao<ValidInfoInternal> {

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/users/${user_id}";
    }

    /**
     * params is the PATCH body, and user_id is the only template value.
     */
    private UserInfoInternal update(long instId, long userId, Map<String, Object> params) throws DaoException {

        Map<String, Object> tplParams = new HashMap<>();
        tplParams.put("user_id", userId);
        return patch(getResourceUri(), params, tplParams, UserInfoInternal.class);
    }

    UserInfoInternal updateNickName(long instId, long userId, String nickName) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("nick_name", nickName);

        return update(instId, userId, params);
    }

    UserInfoInternal updateExtInfo(long instId, long userId, Map<String, Object> extInfo) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("ext_info", extInfo);

        return update(instId, userId, params);
    }

    UserInfoInternal updateSignature(long instId, long userId, String signature) throws DaoException {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("personal_signature", signature);

        return updateExtInfo(instId, userId, extInfo);
    }
}
