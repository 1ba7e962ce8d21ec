/*
 * Fetches the users linked to one account id through the CacheDao base and maps the JSON reply
 * into Result. get builds the parameter map that fills ${account_id} in the API template from
 * getDefaultDetailDefine. It also passes the header map from
 * Util.getUCPersonMafAuthenticationHeader(), so this request carries extra headers that the node
 * lookups in this package do not send.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.AccountRelationInternal;
import com.nd.social3.org.internal.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /users/actions/query?account_id={account_id} 获取账号关联的用户信息
 */
class GetAccountUsers extends CacheDao<GetAccountUsers.Result> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/users/actions/query?account_id=${account_id}")
                .withExpire(86400);
    }

    Result get(long account_id, boolean useCache) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account_id", account_id);
        Map<String,Object> header = Util.getUCPersonMafAuthenticationHeader();
        // Unlike most calls in this package, the fourth argument forwards the header map, and
        // useCache is handed straight to the base class.
        return get(getDefaultDetailDataLayer(), params, useCache, header);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Fields bind only by their JsonProperty names, because getter and setter detection is off,
     * and any other keys in the reply are ignored.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    final static class Result {
        @JsonProperty("count")
        int count;
        @JsonProperty("items")
        List<AccountRelationInternal> items;
    }

}
