/*
 * Posts a list of tag dimension ids to the server and returns the incremental strategies reported
 * since a given update time. The institution id and update time fill the URI template, and the id
 * list is wrapped as the request body.
 */
package com.nd.social3.org.internal.http_dao.tag;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.param.ParamList;
import com.nd.social3.org.internal.bean.response.ResponseIncreaseStrategyList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetIncreaseStrategyDao extends RestDao<ResponseIncreaseStrategyList> {
    @Override
    protected String getResourceUri() {
        // inst_id and update_time are filled from the request parameter map built in get.
        return "${OrgBaseUrl}/institutions/${inst_id}/organizations/inc_strategy?update_time=${update_time}";
    }

    /**
     * 获取维度、Tag、Tag条件增量策略
     */
    ResponseIncreaseStrategyList get(long inst_id, List<Long> tag_dimension_ids, long update_time) throws DaoException {
        // The dimension ids travel in the request body, wrapped in ParamList, not in the URL.
        ParamList paramList = new ParamList<>(tag_dimension_ids);
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("inst_id", inst_id);
        reqParams.put("update_time", update_time);
        // post sends the body to the template URI after placeholder substitution and maps the
        // reply onto ResponseIncreaseStrategyList.
        return post(getResourceUri(), paramList, reqParams, ResponseIncreaseStrategyList.class);
    }
}
