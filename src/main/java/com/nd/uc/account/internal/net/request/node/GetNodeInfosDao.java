/*
 * Fetches many departments of one organization in one POST. get places nodeIds in a ParamList body
 * and puts org_id and with_ext in the parameter map that fills the URL template from
 * getResourceUri. It then parses the reply as ResponseNodeList.
 */
package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取部门信息接口
 */
class GetNodeInfosDao extends RestDao<ResponseNodeList> {
    ResponseNodeList get(final long orgid,
                    final List<Long> nodeIds,
                    final boolean withExt)
            throws DaoException {
        ParamList paramList = new ParamList<>(nodeIds);
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgid);
        // withExt becomes "true" or "false" for the ${with_ext} query placeholder.
        params.put("with_ext", String.valueOf(withExt));
        return post(getResourceUri(), paramList, params, ResponseNodeList.class);
    }

    /**
     * 获取DAO请求Url
     *
     * @return 批量获取部门信息的请求Url
     */
    @Override
    protected String getResourceUri() {
        // org_id fills the path and with_ext the query. The node ids are not part of the URL.
        return "${BaseUrl}" + "/organizations/${org_id}/orgnodes/actions/batch?with_ext=${with_ext}";
    }

}
