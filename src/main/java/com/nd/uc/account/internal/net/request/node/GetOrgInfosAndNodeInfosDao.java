/*
 * Posts a batch of node ids for one institution and returns the response body as a raw String,
 * leaving any parsing to the caller. get wraps the ids in NodeIdsListParam as the body and puts
 * inst_id and with_ext in the parameter map for the URL template.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.NodeIdsListParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取指定机构下的组织和部门信息，返回原始响应字符串
 */
class GetOrgInfosAndNodeInfosDao extends RestDao<String> {
    String get(final long instId,
               final List<Long> nodeIds,
               final boolean withExt)
            throws DaoException {
        NodeIdsListParam param = new NodeIdsListParam(nodeIds);
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("with_ext", String.valueOf(withExt));
        // Passing String.class makes post return the body text rather than a mapped bean.
        return post(getResourceUri(), param, params, String.class);
    }

    /**
     * 获取DAO请求Url
     *
     * @return 批量获取节点信息的请求Url
     */
    @Override
    protected String getResourceUri() {
        return "${BaseUrl}" + "/nodes/actions/batch"
                + "?inst_id=${inst_id}&with_ext=${with_ext}";
    }

}
