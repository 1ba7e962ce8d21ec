/*
 * Fetches several organizations in one POST, with the id list sent as a ParamList body. The
 * extension and relation flags fill the URL placeholders.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetOrgInfosDao extends RestDao<ResponseOrgList> {
    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/organizations/actions/batch?with_ext=${with_ext}"
                + "&with_relation=${with_relation}";
    }

    ResponseOrgList get(List<Long> orgIds, boolean withExt, boolean withRelation) throws DaoException{
        ParamList paramList = new ParamList<>(orgIds);
        Map<String, Object> headers = new HashMap<>();
        // These flags are put in as Boolean objects, whereas the cached DAOs put in String.valueOf
        // text.
        headers.put("with_ext", withExt);
        headers.put("with_relation", withRelation);
        // No forceNet argument exists here, because the request goes straight to post.
        return post(getResourceUri(),paramList,headers,ResponseOrgList.class);
    }
}
