/*
 * Fetches full records of an organization's ancestor organizations through a cached GET,
 * optionally with extension data. The request map fills the template placeholders, and the fields
 * named by Const.ENCRYPT_ITEMS are handed to the base class through getEncrypt.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgsList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetAncestorOrgInfosDao extends CacheDao<ResponseOrgsList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/ancestor_orginfos?with_ext=${with_ext}")
                .withExpire(86400);
    }

    @Override
    public List<String> getEncrypt(){
        // The same shared field list is used by the other organization DAOs here that override
        // getEncrypt, except GetOrgInfoDao.
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    ResponseOrgsList get(long instId, long orgId, boolean withExt, boolean forceNet) throws DaoException{
        Map<String, Object> headers = new HashMap<>();
        headers.put("inst_id", instId);
        headers.put("org_id", orgId);
        // Boolean flags are put into the map as the strings "true" or "false", while the ids are
        // put in as longs.
        headers.put("with_ext", String.valueOf(withExt));
        return get(getDefaultDetailDataLayer(), headers, forceNet);
    }
}
