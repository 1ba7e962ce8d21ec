/*
 * Fetches the parents of an organization inside a virtual organization, using the UCVORGBaseUrl
 * base instead of the plain organization base. The reply has the same ids shape as in
 * GetParentNodesDao, so its ParentNodes type is reused.
 */
package com.nd.social3.org.internal.http_dao.vorg;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.http_dao.uc.GetParentNodesDao;

import java.util.HashMap;
import java.util.Map;

public class GetParentNodesInVirtualOrgDao extends CacheDao<GetParentNodesDao.ParentNodes> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/parents")
                .withExpire(86400);
    }

    /**
     * vOrgId fills ${v_org_id} and orgId fills ${org_id}. Both are long, so swapping the two
     * arguments would still compile.
     */
    public GetParentNodesDao.ParentNodes get(long vOrgId, long orgId, boolean isRefresh) throws DaoException {
        Map<String, Object> args = new HashMap<>();

        args.put("v_org_id", vOrgId);
        args.put("org_id", orgId);

        return super.get(getDefaultDetailDataLayer(), args, isRefresh);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
