/*
 * Counts users for many departments of one organization in a single POST instead of one request
 * per node. get wraps nodeIds into a ParamList request body and puts org_id and descendant in the
 * parameter map that fills the URL template. It posts to the address from getResourceUri and
 * parses the reply as ResponseCountWithNodeIdList.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithNodeIdList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetCountsOfUserWithinNodeDao extends RestDao<ResponseCountWithNodeIdList> {
    ResponseCountWithNodeIdList get(final long orgid,
                                    final List<Long> nodeIds,
                                    final boolean descendant)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // The node ids travel in the body, so only org_id and descendant appear in the URL.
        ParamList paramList = new ParamList<>(nodeIds);
        params.put("org_id", orgid);
        params.put("descendant", String.valueOf(descendant));
        // Here getResourceUri supplies the template, unlike the cached DAOs, where it returns
        // null.
        return post(getResourceUri(), paramList, params, ResponseCountWithNodeIdList.class);
    }

    /**
     * 获取DAO请求Url
     *
     * @return 批量查询部门用户数的请求Url
     */
    @Override
    protected String getResourceUri() {
        return "${BaseUrl}"
                + "/organizations/${org_id}/orgnodes/users"
                + "/actions/batch_count"
                + "?descendant=${descendant}";
    }

}
