/*
 * Batch user counts for several nodes in one POST, sent without the caching layer because it
 * extends RestDao.
 */
package com.nd.social3.org.internal.http_dao.orgnode;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.param.ParamList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeCountList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetCountsOfUserWithinOrgNodeDao extends RestDao<ResponseOrgNodeCountList> {


    ResponseOrgNodeCountList get(long orgId, List<Long> nodeIds, boolean descendant) throws DaoException {

        Map<String,Object> param=new HashMap<String, Object>();
        // The node ids form the POST body, while org_id and descendant go into the map that fills
        // the URI placeholders.
        ParamList nids=new ParamList<Long>(nodeIds);
        param.put("org_id",orgId);
        // Stored as "true" or "false" for ${descendant}; org_id is kept as a boxed long.
        param.put("descendant", String.valueOf(descendant));

        return this.post(this.getResourceUri(),nids,param,ResponseOrgNodeCountList.class);

    }

    @Override
    protected String getResourceUri() {
        // Both ${org_id} and ${descendant} are filled from the map built in get.
        return "${OrgBaseUrl}/organizations/${org_id}/orgnodes/users/actions/batch_count?descendant=${descendant}";
    }
}
