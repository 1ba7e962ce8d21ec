/*
 * Reads the info of each ancestor organization of one organization within an institution through a
 * cached GET, returning a ResponseOrgsList.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseOrgsList;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取机构内某个组织的所有上级机构.
 *
 */
class GetAncestorOrgInfosDao extends CacheDao<ResponseOrgsList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/organizations/${org_id}/ancestor_orginfos?with_ext=${with_ext}")
                .withExpire(86400);
    }

    ResponseOrgsList get(long instId, long orgId, boolean withCustomizedFields, boolean needCache) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("org_id", orgId);
        // The flag is stored as text, so with_ext becomes "true" or "false" in the query. The
        // other cached organization lookups here follow the same pattern for their flags.
        params.put("with_ext", String.valueOf(withCustomizedFields));
        return super.get(getDefaultDetailDataLayer(), params, needCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
