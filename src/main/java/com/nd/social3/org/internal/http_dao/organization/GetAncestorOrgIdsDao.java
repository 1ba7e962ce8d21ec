/*
 * Reads the ids of every ancestor organization of one organization within an institution through a
 * cached GET, returning them as a ResponseIdList.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseIdList;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织的所有上级group_id.
 *
 */
class GetAncestorOrgIdsDao extends CacheDao<ResponseIdList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/organizations/${org_id}/ancestor_orgs")
                .withExpire(86400);
    }

    /**
     * groupId fills the org_id placeholder. needCache is passed straight to the cached read, which
     * goes through the default detail data layer.
     */
    ResponseIdList get(long instId, long groupId, boolean needCache) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("org_id", groupId);
        return super.get(getDefaultDetailDataLayer(), params, needCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
