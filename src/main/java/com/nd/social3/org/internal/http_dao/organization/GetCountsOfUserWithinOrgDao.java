/*
 * Gets user counts for several organizations in one POST and returns a ResponseOrgCountList. The
 * org ids go in the body wrapped in a ParamList, while inst_id and descendant fill the URL
 * template.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.param.ParamList;
import com.nd.social3.org.internal.bean.response.ResponseOrgCountList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取组织的人数count.
 *
 */
class GetCountsOfUserWithinOrgDao extends RestDao<ResponseOrgCountList> {

    ResponseOrgCountList get(long instId, boolean descendant,
                             List<Long> orgIds) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        ParamList paramList = new ParamList<>(orgIds);
        params.put("inst_id", instId);
        params.put("descendant", String.valueOf(descendant));

        // The argument order is the body first, then the template map.
        return super.post(getResourceUri(), paramList, params, ResponseOrgCountList.class);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/institutions/${inst_id}/organizations/users/actions/batch_count?descendant=${descendant}";
    }
}
