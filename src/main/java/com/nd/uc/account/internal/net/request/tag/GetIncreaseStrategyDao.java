/*
 * Fetches an institution's incremental tag strategies by POSTing a list of tag IDs. The inst_id
 * and update_time values travel in a parameter map that fills the placeholders of the resource
 * URI, and the response is parsed as ResponseIncreaseStrategyList.
 */
package com.nd.uc.account.internal.net.request.tag;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategyList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织级增量标签策略获取dao
 */
class GetIncreaseStrategyDao extends RestDao<ResponseIncreaseStrategyList> {

    ResponseIncreaseStrategyList get(long instId, List<Long> tagIdList, long updateTime) throws
            DaoException {
        // The tag ID list becomes the request body, while the two scalar values stay out of it and
        // only substitute into the URL.
        ParamList paramList = new ParamList<>(tagIdList);
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("update_time", updateTime);
        return this.post(getResourceUri(), paramList, params, ResponseIncreaseStrategyList.class);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/institutions/${inst_id}/organizations/inc_strategy?update_time=${update_time}";
    }
}
