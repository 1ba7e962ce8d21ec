/*
 * Counts users for several organizations in one POST rather than one request per organization. The
 * ids travel in the request body wrapped in a ParamList, while the institution id and the
 * descendant flag fill the URL placeholders from the map.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithOrgIdList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RestDao rather than a CacheDao, so get calls post directly and does not take a forceNet
 * argument.
 */
class GetCountsOfUserWithinOrgDao extends RestDao<ResponseCountWithOrgIdList> {
    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/organizations/users/actions/batch_count"
                + "?descendant=${descendant}";
    }

    ResponseCountWithOrgIdList get(long instId, boolean descendant, List<Long> orgIds) throws DaoException {
        Map<String, Object> headers = new HashMap<>();
        // The id list becomes the request body; it is not added to the placeholder map.
        ParamList paramList = new ParamList<>(orgIds);

        headers.put("inst_id", instId);
        headers.put("descendant", String.valueOf(descendant));

        return post(getResourceUri(), paramList, headers, ResponseCountWithOrgIdList.class);
    }
}
