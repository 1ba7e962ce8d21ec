/*
 * Fetches one organization by id through a cached GET, optionally with relations and tags. Unlike
 * the other DAOs in this package, it declares its own list of response fields for getEncrypt
 * instead of using Const.ENCRYPT_ITEMS.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetOrgInfoDao extends CacheDao<OrgInternal> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/organizations/${org_id}?with_relation=${with_relation}"
                        + "&with_tag=${with_tag}")
                .withExpire(86400);
    }

    @Override
    public List<String> getEncrypt(){
        return ENCRYPT_LIST;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Field names returned by getEncrypt; a field left out of this list is not handed to the base
     * class for that handling.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList("org_name","org_name_py","org_name_pinyin",
            "org_identity","contact","mobile","website","address");

    OrgInternal get(long orgId, boolean withRelation, boolean withTag, boolean forceNet) throws DaoException{
        Map<String, Object> headers = new HashMap<>();
        headers.put("org_id", orgId);
        headers.put("with_relation", String.valueOf(withRelation));
        headers.put("with_tag", String.valueOf(withTag));

        // The map holds org_id as a long and both flags as "true"/"false" text.
        return get(getDefaultDetailDataLayer(), headers, forceNet);
    }
}
