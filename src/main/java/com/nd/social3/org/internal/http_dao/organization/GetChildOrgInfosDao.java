/*
 * Reads one page of child organizations of an organization through a cached GET, returning them as
 * a ResponseOrgListWithCount. The template is split over two string literals joined with +. get
 * fills each of its eight placeholders from a parameter.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseOrgListWithCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织的所有下级组织orgInfos.
 *
 */
class GetChildOrgInfosDao extends CacheDao<ResponseOrgListWithCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/organizations/${org_id}/childorgs?with_ext=${with_ext}" +
                        "&with_relation=${with_relation}&with_tag=${with_tag}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    /**
     * groupId fills org_id. The flags go in as text through String.valueOf, while offset and limit
     * stay ints. For example, offset 20, limit 10 and withCount true fill ${offset} with 20,
     * ${limit} with 10 and ${count} with "true".
     */
    ResponseOrgListWithCount get(long instId, long groupId,
                                 int offset, int limit, boolean withTag, boolean withRelation,
                                 boolean withCount, boolean withCustomizedFields,
                                 boolean needCache) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("org_id", groupId);
        params.put("with_ext", String.valueOf(withCustomizedFields));
        params.put("with_relation", String.valueOf(withRelation));
        params.put("with_tag", String.valueOf(withTag));
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("count", String.valueOf(withCount));

        return super.get(getDefaultDetailDataLayer(), params, needCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
