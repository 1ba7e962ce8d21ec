/*
 * Fetches the full data of an organization through a cached GET, returning ResponseFullData. get
 * fills org_id and the three cs_ values of the template. It always reads with the cache flag set
 * to true.
 */
package com.nd.social3.org.internal.http_dao.organization;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseFullData;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织的全量数据.
 *
 */
class GetOrgFullDataDao extends CacheDao<ResponseFullData> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}/actions/full_data?" +
                        "cs_token_type=${cs_token_type}&expire_at=${expire_at}&cs_params=${cs_params}")
                .withExpire(86400);
    }

    ResponseFullData get(long orgId,
                         String csTokenType, String expireAt, String csParams) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("cs_token_type", csTokenType);
        params.put("expire_at", expireAt);
        // Only cs_params is percent-encoded. csTokenType and expireAt go in as given, so they must
        // already be fit for a query string.
        params.put("cs_params", Uri.encode(csParams));
        return super.get(getDefaultDetailDataLayer(), params, true);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
