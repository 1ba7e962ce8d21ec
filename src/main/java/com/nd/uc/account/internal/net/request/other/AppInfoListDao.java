/*
 * Lists the apps related to a user through the cache framework's list path. get() adds the user id
 * to the caller's own parameter map and chooses the authentication header from the verify_code
 * value found there.
 */
package com.nd.uc.account.internal.net.request.other;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.AppInfoInternal;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.List;
import java.util.Map;

public class AppInfoListDao extends CacheDao<AppInfoInternal> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // The list definition starts from the base detail definition and overrides its API and
        // expiry; 30 * 24 * 3600 = 2592000.
        DataSourceDefine detailDefine = super.getDefaultDetailDefine();
        String uri = "${BaseUrl}/users/${user_id}/related_apps?verify_type=${verify_type}&verify_code=${verify_code}&is_delete_code=false";
        return detailDefine.withApi(uri).withExpire(30 * 24 * 3600);
    }

    public List<AppInfoInternal> get(long userId, Map<String, Object> params) throws DaoException {
        // The caller's map is changed in place and must be non-null and mutable, otherwise put
        // throws.
        params.put("user_id", userId);
        // Only a non-empty String selects the branch below; a null, "" or non-String value such as
        // an Integer falls through to the default list call.
        Object verifyCode = params.get("verify_code");
        // 带验证码请求时不使用登录鉴权头
        if (verifyCode instanceof String && !((String)verifyCode).isEmpty()) {
            return list(getDefaultListDataLayer(), params, false, AuthUtil.getCacheDaoAuthenticationHeader("none"));
        } else {
            // Both branches pass false for the third argument, so neither forces the network.
            return list(getDefaultListDataLayer(), params, false);
        }
    }

}
