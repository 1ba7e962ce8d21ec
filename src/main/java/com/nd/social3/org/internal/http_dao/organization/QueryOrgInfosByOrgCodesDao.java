/*
 * Posts a list of organization codes to the query endpoint and maps the reply to ResponseOrgList,
 * with with_ext carried in the URL.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.param.ParamList;
import com.nd.social3.org.internal.bean.response.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QueryOrgInfosByOrgCodesDao extends RestDao<ResponseOrgList>{

    ResponseOrgList get(List<String> codes, boolean withExt) throws DaoException {
        // The codes become the POST body, while with_ext travels separately as a URI parameter.
        ParamList<String> param=new ParamList<String>(codes);

        Map<String,Object> uriParams=new HashMap<String, Object>();
        // Stored as the string "true" or "false" so it can fill the ${with_ext} placeholder of the
        // resource URI.
        uriParams.put("with_ext", String.valueOf(withExt));

        return this.post(this.getResourceUri(),param, uriParams, ResponseOrgList.class);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/organizations/actions/query?with_ext=${with_ext}";
    }
}
