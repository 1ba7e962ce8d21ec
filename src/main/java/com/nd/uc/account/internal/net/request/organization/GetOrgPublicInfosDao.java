/*
 * Queries public organization information with a POST whose body holds the institution id and the
 * organization ids.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.OrgPublicInofsParam;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.List;

class GetOrgPublicInfosDao extends RestDao<ResponseOrgList>{
    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/public/organizations/actions/query";
    }

    ResponseOrgList get(String instId, List<String> orgIds) throws DaoException{
        // The institution id and the organization ids are strings here, not longs.
        OrgPublicInofsParam param = new OrgPublicInofsParam(instId, orgIds);
        // The header map is null, because the URL has no placeholders beyond ${BaseUrl}.
        return post(getResourceUri(),param,null,ResponseOrgList.class);
    }
}
