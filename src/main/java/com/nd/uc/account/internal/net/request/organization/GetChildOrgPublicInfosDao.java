/*
 * Pages through an organization's child organizations under the "/public" path with a cached GET.
 * It accepts fewer options than GetChildOrgInfosDao, with no extension or tag flags, only
 * relations, paging and the count switch. It still passes the "current_user" authentication header
 * and the Const.ENCRYPT_ITEMS field list.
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

class GetChildOrgPublicInfosDao extends CacheDao<ResponseOrgListWithCount> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/public"
                                + "/institutions/${inst_id}/organizations/${org_id}/childorgs"
                                + "?with_relation=${with_relation}"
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

    /**
     * The map order does not matter, because each value is matched to its template placeholder by
     * key.
     */
    ResponseOrgListWithCount get(long instId, long orgId, int offset, int limit, boolean withRelation, boolean count, boolean forceNet) throws DaoException{
        Map<String, Object> headers = new HashMap<>();
        headers.put("inst_id", instId);
        headers.put("org_id", orgId);
        headers.put("with_relation", String.valueOf(withRelation));
        headers.put("offset", offset);
        headers.put("count", String.valueOf(count));
        headers.put("limit", limit);

        // The cached get receives the same header argument as the non-public child-organization
        // DAO.
        return get(getDefaultDetailDataLayer(), headers, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }
}
