/*
 * Gets basic info for several organizations in one POST, returning a ResponseOrgList.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.param.ParamList;
import com.nd.social3.org.internal.bean.response.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取组织基本信息.
 *
 */
class GetOrgInfosDao extends RestDao<ResponseOrgList> {
    /**
     * The ids travel in the body as a ParamList. with_ext is put in as a boolean, not as text as
     * the cached lookups do.
     */
    ResponseOrgList get(List<Long> groupIds,
                        boolean withCustomizedFields) throws DaoException {

        ParamList paramList = new ParamList<>(groupIds);
        Map<String, Object> params = new HashMap<>();
        params.put("with_ext", withCustomizedFields);

        return super.post(getResourceUri(), paramList, params, ResponseOrgList.class);
    }

    @Override
    protected String getResourceUri() {

        return "${OrgBaseUrl}/organizations/actions/batch?with_ext=${with_ext}";
    }
}
