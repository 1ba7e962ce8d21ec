/*
 * Fetches several users at once by POSTing their IDs wrapped in GetUserInfosParam, with with_ext
 * and with_canceled filling the query placeholders of the batch URI. Unlike the single-user
 * lookup, it goes through RestDao rather than the cache.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.GetUserInfosParam;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetUserInfosDao extends RestDao<ResponseUserList> {

    ResponseUserList get(List<Long> userIds, boolean withExt, Map<String, Object> otherParams) throws DaoException {
        GetUserInfosParam param = new GetUserInfosParam(userIds);
        Map<String, Object> params = new HashMap<>();
        params.put("with_ext", String.valueOf(withExt));
        // This follows the same rule as the single-user query: with_canceled comes from
        // otherParams and defaults to false.
        params.put("with_canceled", String.valueOf(ParamUtil.getBoolean(otherParams, "with_canceled", false)));
        return post(getResourceUri(), param, params, ResponseUserList.class);
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/users/actions/batch?with_ext=${with_ext}&with_canceled=${with_canceled}";
    }
}
