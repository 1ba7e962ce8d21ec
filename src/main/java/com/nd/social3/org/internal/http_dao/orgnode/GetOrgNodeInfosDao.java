/*
 * Fetches several node records of one organization in a single POST, without the cache layer,
 * optionally with extension data.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.param.ParamList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetOrgNodeInfosDao extends RestDao<ResponseOrgNodeList>{

    ResponseOrgNodeList get(long orgId, List<Long> nodeIds, boolean withExt) throws DaoException {

        // The id list becomes the POST body, while org_id and with_ext fill the URI placeholders.
        ParamList<Long> param=new ParamList<Long>(nodeIds);
        Map<String,Object> uriParams=new HashMap<String, Object>();
        uriParams.put("org_id",orgId);
        uriParams.put("with_ext",String.valueOf(withExt));
        return this.post(this.getResourceUri(),param,uriParams,ResponseOrgNodeList.class);
    }

    @Override
    protected String getResourceUri() {

        // ${org_id} and ${with_ext} match the two keys put into uriParams in get.
        return "${OrgBaseUrl}/organizations/${org_id}/orgnodes/actions/batch?with_ext=${with_ext}";
    }
}
