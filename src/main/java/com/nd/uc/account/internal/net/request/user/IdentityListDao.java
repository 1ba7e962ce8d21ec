/*
 * Lists a user's identities through the caching layer. get supplies only user_id for the single
 * placeholder in the API path, and getDefaultDetailDefine sets that path with an expiry of
 * 60*60*24.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseIdentityList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityListDao extends CacheDao<ResponseIdentityList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${BaseUrl}/users/${user_id}/identities").withExpire(60 * 60 * 24);
    }

    public ResponseIdentityList get(long userId, boolean forceNet) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        return get(getDefaultDetailDataLayer(), params, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        // No field list is given here, unlike the user-info DAO.
        return null;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
