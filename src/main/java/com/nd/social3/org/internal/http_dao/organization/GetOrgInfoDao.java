/*
 * Reads one organization's basic info through a cached GET, returning OrgInfoInternal. groupId
 * fills org_id, the relation and tag flags go in as "true" or "false", and needCache is passed to
 * the cached read through the default detail data layer.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.OrgInfoInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织基本信息.
 *
 */
class GetOrgInfoDao extends CacheDao<OrgInfoInternal> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/organizations/${org_id}?with_relation=${with_relation}&with_tag=${with_tag}")
                .withExpire(86400);
    }

    /**
     * Unlike the ancestor and child lookups, this URL has no institution path segment, so only the
     * org id picks the organization.
     */
    OrgInfoInternal get(long groupId, boolean withRelation, boolean withTag,
                        boolean needCache) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("org_id", groupId);
        params.put("with_relation", String.valueOf(withRelation));
        params.put("with_tag", String.valueOf(withTag));
        return super.get(getDefaultDetailDataLayer(), params, needCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
