/*
 * Pages through an organization's child organizations with a cached GET, optionally adding
 * extension data, relations and tags and a total count. Each query value comes from the map built
 * in get, and each key in that map matches a placeholder in the template. The request carries the
 * authentication header built for "current_user", and the response fields named by
 * Const.ENCRYPT_ITEMS go through getEncrypt.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgListWithCount;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetChildOrgInfosDao extends CacheDao<ResponseOrgListWithCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/childorgs"
                        + "?with_ext=${with_ext}"
                        + "&with_relation=${with_relation}"
                        + "&with_tag=${with_tag}"
                        + "&$offset=${offset}"
                        + "&$limit=${limit}"
                        + "&$count=${count}")
                .withExpire(86400);
    }

    @Override
    public List<String> getEncrypt(){
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    ResponseOrgListWithCount get(long instId, long orgId, int offset, int limit,
                                 boolean withTag, boolean withRelation, boolean count, boolean withExt, boolean forceNet) throws DaoException{
        Map<String, Object> headers = new HashMap<>();
        headers.put("inst_id", instId);
        headers.put("org_id", orgId);
        headers.put("with_ext", String.valueOf(withExt));
        headers.put("with_relation", String.valueOf(withRelation));
        headers.put("with_tag", String.valueOf(withTag));
        // offset and limit go in as ints, while the boolean flags go in as strings.
        headers.put("offset", offset);
        headers.put("limit", limit);
        headers.put("count", String.valueOf(count));

        // Unlike the ancestor DAOs, this call passes an authentication header as an extra
        // argument.
        return get(getDefaultDetailDataLayer(), headers, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }
}
